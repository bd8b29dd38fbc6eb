/*
 * Dialog button handler for AlipayInfoActivity whose onClick is empty, so choosing this button
 * sends no request to the server.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

class AlipayNoopDialogListener implements DialogInterface.OnClickListener {
  final AlipayInfoActivity activity;

  AlipayNoopDialogListener(AlipayInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
    // 放弃本次操作，仅仅关闭dialog
  }
}
