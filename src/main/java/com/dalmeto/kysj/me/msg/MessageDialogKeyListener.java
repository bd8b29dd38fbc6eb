/*
 * Key listener for the message screen's loading dialog. On back it dismisses the dialog, calls
 * cancelTag with MessageListActivity.TAG (the tag that activity puts on its requests) and consumes
 * the key.
 */
package com.dalmeto.kysj.me.msg;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class MessageDialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(MessageListActivity.TAG);
            handle = true;
        }
        return handle;
    }
}
