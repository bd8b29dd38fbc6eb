/*
 * On the back key, hides the work details activity's progress dialog if it is showing and cancels
 * its tagged OkHttp requests. Other keys pass through.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final MyWorkDetailsActivity activity;

    BackKeyDismissListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            OkHttpUtils.getInstance().cancelTag(MyWorkDetailsActivity.logTag);
            // Returning true consumes the back key so the default handling does not also run.
            return true;
        }

        return false;
    }
}
