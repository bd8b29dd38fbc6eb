/*
 * Key listener for a dialog that, on the back key, dismisses the dialog, calls cancelTag with
 * MeInfoActivity.TAG and consumes the key; every other key returns false.
 */
package com.dalmeto.kysj.me.info;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(MeInfoActivity.TAG);
            handled = true;
        }
        return handled;
    }
}
