/*
 * Back-key handler for an ExtractMoneyActivity dialog. The back key dismisses the dialog, cancels
 * requests tagged ExtractMoneyActivity.TAG and returns true to consume the key. Any other key
 * returns false.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class ExtractCancelKeyListener implements DialogInterface.OnKeyListener {
  final ExtractMoneyActivity activity;

  ExtractCancelKeyListener(ExtractMoneyActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onKey(DialogInterface dialog, final int keyCode, KeyEvent event) {
     boolean consumed = false;
     if (keyCode == KeyEvent.KEYCODE_BACK) {
        dialog.dismiss();
        OkHttpUtils.getInstance().cancelTag(ExtractMoneyActivity.TAG);
        consumed = true;
     }
     return consumed;
  }
}
