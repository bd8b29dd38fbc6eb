/*
 * Back-key handler for a RePayActivity dialog. The back key dismisses it, cancels requests tagged
 * RePayActivity.TAG and returns true. Other keys return false unhandled.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class RePayCancelKeyListener implements DialogInterface.OnKeyListener {
  final RePayActivity activity;

  RePayCancelKeyListener(RePayActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onKey(DialogInterface dialog, final int keyCode, KeyEvent event) {
     boolean consumed = false;
     if (keyCode == KeyEvent.KEYCODE_BACK) {
        dialog.dismiss();
        OkHttpUtils.getInstance().cancelTag(RePayActivity.TAG);
        consumed = true;
     }
     return consumed;
  }
}
