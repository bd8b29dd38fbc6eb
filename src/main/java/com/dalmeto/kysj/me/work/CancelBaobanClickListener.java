package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelBaobanClickListener extends DebouncingOnClickListener {
    final MyWorkDetailsActivity$$ViewBinder binder;
    private final MyWorkDetailsActivity activity;

    CancelBaobanClickListener(MyWorkDetailsActivity$$ViewBinder binder, MyWorkDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.baobanCancle();
    }

}
