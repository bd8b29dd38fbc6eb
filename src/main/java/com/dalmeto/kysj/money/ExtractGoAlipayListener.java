/*
 * Dialog button handler that opens AlipayInfoActivity with an explicit intent and no extras.
 * ExtractMoneyActivity is not finished, so pressing back returns to it.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;
import android.content.Intent;

class ExtractGoAlipayListener implements DialogInterface.OnClickListener {
  final ExtractMoneyActivity activity;

  ExtractGoAlipayListener(ExtractMoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
    Intent intent = new Intent();
    intent.setClass(activity, AlipayInfoActivity.class);
    activity.startActivity(intent);
  }
}
