/*
 * Back-key handler for a MoneyDetailsActivity dialog. The back key dismisses it, cancels requests
 * tagged MoneyDetailsActivity.TAG and returns true to consume the key. Other keys return false.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class MoneyDetailsCancelKeyListener implements DialogInterface.OnKeyListener {
  final MoneyDetailsActivity activity;

  MoneyDetailsCancelKeyListener(MoneyDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onKey(DialogInterface dialog, final int keyCode, KeyEvent event) {
     boolean consumed = false;
     if (keyCode == KeyEvent.KEYCODE_BACK) {
        dialog.dismiss();
        OkHttpUtils.getInstance().cancelTag(MoneyDetailsActivity.TAG);
        consumed = true;
     }
     return consumed;
  }
}
