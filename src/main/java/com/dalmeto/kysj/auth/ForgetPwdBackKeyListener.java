/*
 * Closes a ForgetPwdActivity dialog on Back and cancels all OkHttp calls tagged
 * ForgetPwdActivity.TAG, returning true for Back only, so other keys keep their default dialog
 * handling.
 */
package com.dalmeto.kysj.auth;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class ForgetPwdBackKeyListener implements DialogInterface.OnKeyListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackKeyListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(ForgetPwdActivity.TAG);
            flag = true;
        }
        return flag;
    }
}
