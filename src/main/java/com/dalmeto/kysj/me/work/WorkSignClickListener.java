/*
 * Each click increments the WorkSignFragment's page counter and only then calls
 * loadSignedJobs(false).
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

class WorkSignClickListener implements View.OnClickListener {
    final WorkSignFragment fragment;

    WorkSignClickListener(WorkSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ++fragment.page;
        fragment.loadSignedJobs(false);
    }
}
