/*
 * Holds the activity only to call downloadApk. The dialog is dismissed first, so the prompt is
 * closed before the download begins.
 */
package com.dalmeto.kysj.main;

import android.content.DialogInterface;

/**
 * The update dialog's confirm button: downloads the new package.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.downloadApk();
    }
}
