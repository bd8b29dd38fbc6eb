package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 通过未签到点击监听器
 *
 */
class PassUnsignClickListener extends DebouncingOnClickListener {
    final UnSignFragment$$ViewBinder binder;
    private final UnSignFragment fragment;

    PassUnsignClickListener(UnSignFragment$$ViewBinder binder, UnSignFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Debounced like the sign button, so one tap approves once.
     */
    @Override
    public void doClick(View view) {
        fragment.pass_unsign();
    }
}
