/*
 * Custom-view button handler for a RePayActivity dialog. It calls requestPayNo() on the activity,
 * then dismisses the AlertDialog given to the constructor.
 */
package com.dalmeto.kysj.money;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RePayCancelDialogListener implements View.OnClickListener {
  final RePayActivity activity;
  private final AlertDialog dialog;

  RePayCancelDialogListener(RePayActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
     activity.requestPayNo();
     dialog.dismiss();
  }
}
