/*
 * Each click increments the WorkUnSignFragment's page counter and only then calls
 * loadUnsignedJobs(false), so loading follows the increment.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

class WorkUnSignClickListener implements View.OnClickListener {
    final WorkUnSignFragment fragment;

    WorkUnSignClickListener(WorkUnSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ++fragment.page;
        fragment.loadUnsignedJobs(false);
    }
}
