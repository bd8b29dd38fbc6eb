/*
 * Dialog key listener that treats Back as cancelling the auth request: it closes the dialog, drops
 * queued or running OkHttp calls tagged AuthActivity.TAG, and consumes the key, while every other
 * key passes through unhandled.
 */
package com.dalmeto.kysj.auth;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class AuthBackKeyListener implements DialogInterface.OnKeyListener {
    final AuthActivity activity;

    AuthBackKeyListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(AuthActivity.TAG);
            flag = true;
        }
        return flag;
    }
}
