/*
 * Dialog button listener whose onClick ignores the press.
 */
package com.dalmeto.kysj.main.fragment;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
   public void onClick(DialogInterface dialog, int which) {
   }
}
