/*
 * The back key closes the dialog, cancels OkHttpUtils requests tagged UnSignFragment.TAG and is
 * consumed with true; other keys return false and keep default handling.
 */
package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

/**
 * 未签到对话框键盘事件监听器
 *
 */
class UnSignDialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            OkHttpUtils.getInstance().cancelTag(UnSignFragment.TAG);
            return true;
        }
        return false;
    }
}
