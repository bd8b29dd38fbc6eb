/*
 * Toolbar menu listener that sends every item click, whatever its id, to the activity's submitInfo
 * and always reports the click as handled.
 */
package com.dalmeto.kysj.me.info;

import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class SaveMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final MeInfoChangeActivity activity;

    SaveMenuItemListener(final MeInfoChangeActivity activity) {
        this.activity = activity;
    }

    //提交修改的资料
    @SuppressLint("ShowToast")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.submitInfo();
        return true;
    }
}
