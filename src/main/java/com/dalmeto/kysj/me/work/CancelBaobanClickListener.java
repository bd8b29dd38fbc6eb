/*
 * Forwards a debounced click on whatever view it is attached to into baobanCancle on the activity
 * passed at construction.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelBaobanClickListener extends DebouncingOnClickListener {
    private final MyWorkDetailsActivity activity;

    CancelBaobanClickListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.baobanCancle();
    }

}
