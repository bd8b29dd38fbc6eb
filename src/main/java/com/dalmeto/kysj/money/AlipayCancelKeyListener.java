/*
 * Back-key handler for an AlipayInfoActivity dialog. The back key dismisses the dialog, cancels
 * requests tagged AlipayInfoActivity.TAG (such as the save from AlipaySubmitListener) and returns
 * true. Other keys return false.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class AlipayCancelKeyListener implements DialogInterface.OnKeyListener {
  final AlipayInfoActivity activity;

  AlipayCancelKeyListener(AlipayInfoActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onKey(DialogInterface dialog, final int keyCode, KeyEvent event) {
     boolean consumed = false;
     if (keyCode == KeyEvent.KEYCODE_BACK) {
        dialog.dismiss();
        OkHttpUtils.getInstance().cancelTag(AlipayInfoActivity.TAG);
        consumed = true;
     }
     return consumed;
  }
}
