/*
 * Forwards a debounced click on whatever view it is attached to into hasPeople on the activity
 * passed at construction.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HasPeopleClickListener extends DebouncingOnClickListener {
    private final MyWorkDetailsActivity activity;

    HasPeopleClickListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.hasPeople();
    }

}
