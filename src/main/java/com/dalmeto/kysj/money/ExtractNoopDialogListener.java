/*
 * Dialog button handler for ExtractMoneyActivity whose onClick is empty, so choosing this button
 * starts no request and changes no state.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

class ExtractNoopDialogListener implements DialogInterface.OnClickListener {
  final ExtractMoneyActivity activity;

  ExtractNoopDialogListener(ExtractMoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
    //放弃本次操作
  }
}
