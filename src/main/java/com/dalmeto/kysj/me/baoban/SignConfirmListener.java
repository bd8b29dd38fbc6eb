/*
 * Dialog button handler that calls banUser on the fragment given at construction; it ignores which
 * button index was pressed.
 */
package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;

class SignConfirmListener implements DialogInterface.OnClickListener {

	final SignFragment fragment;

	SignConfirmListener(SignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.banUser();
	}
}
