/*
 * Dialog button handler that finishes ExtractMoneyActivity, closing that screen whichever button
 * index is passed.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

class ExtractFinishListener implements DialogInterface.OnClickListener {
  final ExtractMoneyActivity activity;

  ExtractFinishListener(ExtractMoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
    activity.finish();
  }
}
