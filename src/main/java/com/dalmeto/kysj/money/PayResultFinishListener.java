/*
 * Dialog button handler that finishes PayResultActivity, closing it whichever button index is
 * passed.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

class PayResultFinishListener implements DialogInterface.OnClickListener {
  final PayResultActivity activity;

  PayResultFinishListener(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
     activity.finish();
  }
}
