/*
 * Dialog button listener whose empty body takes no action on click.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
