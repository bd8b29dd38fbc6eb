/*
 * Dismisses a RegisterActivity dialog when Back is pressed and cancels OkHttp requests tagged
 * RegisterActivity.TAG. It returns true only for Back, so other keys fall through.
 */
package com.dalmeto.kysj.auth;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class RegisterBackKeyListener implements DialogInterface.OnKeyListener {
    final RegisterActivity activity;

    RegisterBackKeyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(RegisterActivity.TAG);
            flag = true;
        }
        return flag;
    }
}
