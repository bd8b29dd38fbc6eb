/*
 * Dialog button listener that just dismisses the clicked dialog, whichever button fired.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
