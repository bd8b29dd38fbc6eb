/*
 * Each click increments the WorkAllFragment's pageNumber and only then calls loadJobs(false), so
 * the counter is advanced before loading.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

class WorkAllClickListener implements View.OnClickListener {
    final WorkAllFragment fragment;

    WorkAllClickListener(WorkAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ++fragment.pageNumber;
        fragment.loadJobs(false);
    }
}
