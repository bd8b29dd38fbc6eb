/*
 * Returns true only for the back key, so the dialog's own back handling is skipped after the
 * dismiss and cancel. Any other key returns false and is handled as usual.
 */
package com.dalmeto.kysj.me.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class AdviceKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 返回键：关闭对话框并取消正在进行的提交请求
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            OkHttpUtils.getInstance().cancelTag(AdviceActivity.TAG);
            return true;
        }
        return false;
    }
}
