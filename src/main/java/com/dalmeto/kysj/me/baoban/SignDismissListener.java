/*
 * Dialog button handler that only dismisses its dialog, whatever button was pressed.
 */
package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;

class SignDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
