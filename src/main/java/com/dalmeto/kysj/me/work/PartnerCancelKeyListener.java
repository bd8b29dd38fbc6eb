/*
 * Key handler for a dialog shown by MyPartnerActivity. Requests are cancelled with that activity
 * object as the tag, so only calls tagged with the same instance stop.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

/**
 * Dismisses the dialog and cancels pending requests on back.
 */
class PartnerCancelKeyListener implements DialogInterface.OnKeyListener {

    final MyPartnerActivity activity;

    PartnerCancelKeyListener(MyPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Other keys return false, which leaves them to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(activity);
            handled = true;
        }
        return handled;
    }
}
