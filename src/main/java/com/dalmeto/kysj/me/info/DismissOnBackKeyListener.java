/*
 * On the back key, dismisses the activity's loadingDialog rather than the dialog passed in, calls
 * cancelTag with MeInfoActivity.TAG and consumes the key; other keys return false.
 */
package com.dalmeto.kysj.me.info;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    final MeInfoActivity activity;

    DismissOnBackKeyListener(MeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // dismiss is only called while the loading dialog is shown, but cancelTag runs on
            // every back press regardless.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            OkHttpUtils.getInstance().cancelTag(MeInfoActivity.TAG);
            handled = true;
        }
        return handled;
    }
}
