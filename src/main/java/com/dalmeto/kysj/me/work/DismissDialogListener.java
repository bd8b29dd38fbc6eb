package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog and does nothing else.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyWorkDetailsActivity activity;

    DismissDialogListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
