/*
 * Dialog button handler that dismisses a non-null dialog, then sends requestWhat as an empty
 * message to the activity's handler.
 */
package com.dalmeto.kysj.money;

import android.content.DialogInterface;

class SalaryPayNotifyListener implements DialogInterface.OnClickListener {
  final SalaryPayActivity activity;
  private final int requestWhat;

  SalaryPayNotifyListener(SalaryPayActivity activity, int requestWhat) {
    this.activity = activity;
    this.requestWhat = requestWhat;
  }

  @Override public void onClick(DialogInterface dialog, final int which) {
    if (null != dialog) {
      dialog.dismiss();
    }
    // The message is sent even for a null dialog; 1 and 2 are the codes SalaryPayHandler acts on.
    activity.handler.sendEmptyMessage(requestWhat);
  }
}
