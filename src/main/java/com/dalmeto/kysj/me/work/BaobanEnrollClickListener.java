/*
 * Forwards a debounced click on whatever view it is attached to into baobanBaoming on the activity
 * passed at construction.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaobanEnrollClickListener extends DebouncingOnClickListener {
    private final MyWorkDetailsActivity activity;

    BaobanEnrollClickListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.baobanBaoming();
    }

}
