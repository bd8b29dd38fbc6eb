/*
 * On the back key, dismisses the dialog and cancels OkHttp requests tagged with
 * WorkSignFragment.logTag, returning true to consume the key. Other keys return false.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class WorkSignBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();

            OkHttpUtils.getInstance().cancelTag(WorkSignFragment.logTag);
            return true;
        }

        return false;
    }
}
