/*
 * Forwards a debounced click on whatever view it is attached to into baoBan on the activity passed
 * at construction.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaobanClickListener extends DebouncingOnClickListener {
    private final MyWorkDetailsActivity activity;

    BaobanClickListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.baoBan();
    }
}
