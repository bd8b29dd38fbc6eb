/*
 * Dialog button handler for SalaryPayActivity that dismisses the dialog. When built with
 * finishOnDismiss true, it also finishes the activity.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

class SalaryPayDismissListener implements DialogInterface.OnClickListener {
  final SalaryPayActivity activity;
  private final boolean finishOnDismiss;

  SalaryPayDismissListener(SalaryPayActivity activity, boolean finishOnDismiss) {
    this.activity = activity;
    this.finishOnDismiss = finishOnDismiss;
  }

  /**
   * A null dialog skips both steps, so the activity stays open even when finishOnDismiss is true.
   */
  @Override public void onClick(DialogInterface dialog, final int which) {
    // 关闭当前dialog，关闭当前页
    if (null != dialog) {
      dialog.dismiss();
      if (finishOnDismiss) {
        activity.finish();
      }
    }
  }
}
