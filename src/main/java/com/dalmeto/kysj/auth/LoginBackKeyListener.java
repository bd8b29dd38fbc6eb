/*
 * Back-key listener for a LoginActivity dialog: it dismisses the dialog and cancels pending OkHttp
 * work tagged LoginActivity.TAG, consuming Back and leaving all other keys unhandled.
 */
package com.dalmeto.kysj.auth;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class LoginBackKeyListener implements DialogInterface.OnKeyListener {
    final LoginActivity activity;

    LoginBackKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(LoginActivity.TAG);
            flag = true;
        }
        return flag;
    }
}
