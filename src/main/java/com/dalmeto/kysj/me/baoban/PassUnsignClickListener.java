/*
 * Routes a click to UnSignFragment.pass_unsign; the ButterKnife DebouncingOnClickListener base
 * filters rapid repeat clicks before doClick runs.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 通过未签到点击监听器
 *
 */
class PassUnsignClickListener extends DebouncingOnClickListener {
    private final UnSignFragment fragment;

    PassUnsignClickListener(UnSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.pass_unsign();
    }
}
