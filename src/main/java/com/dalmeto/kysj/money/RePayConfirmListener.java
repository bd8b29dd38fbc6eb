/*
 * Custom-view button handler for a RePayActivity dialog. It starts payWithBalance() on the
 * activity, then dismisses the AlertDialog given to the constructor.
 */
package com.dalmeto.kysj.money;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RePayConfirmListener implements View.OnClickListener {
  final RePayActivity activity;
  private final AlertDialog dialog;

  RePayConfirmListener(RePayActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    activity.payWithBalance();
    dialog.dismiss();
  }
}
