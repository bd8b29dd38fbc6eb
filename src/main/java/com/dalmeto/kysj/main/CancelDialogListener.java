/*
 * Stateless listener that only dismisses the dialog it is attached to, whatever button index
 * arrives.
 */
package com.dalmeto.kysj.main;

import android.content.DialogInterface;

/**
 * The update dialog's cancel button: closes the dialog, nothing is downloaded.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
