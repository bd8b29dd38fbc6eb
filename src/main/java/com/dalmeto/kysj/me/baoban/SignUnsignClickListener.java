/*
 * Routes a click to UnSignFragment.sign_unsign; the ButterKnife DebouncingOnClickListener base
 * filters rapid repeat clicks before doClick runs.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 未签到签到按钮点击监听器
 *
 */
class SignUnsignClickListener extends DebouncingOnClickListener {
    private final UnSignFragment fragment;

    SignUnsignClickListener(UnSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.sign_unsign();
    }
}
