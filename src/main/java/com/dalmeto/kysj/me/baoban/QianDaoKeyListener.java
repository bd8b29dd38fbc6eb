/*
 * On the back key, dismisses the dialog, cancels OkHttp requests tagged with QianDaoActivity.TAG
 * and returns true to consume the key; other keys return false.
 */
package com.dalmeto.kysj.me.baoban;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class QianDaoKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
		boolean intercepted = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			arg0.dismiss();
			OkHttpUtils.getInstance().cancelTag(QianDaoActivity.TAG);
			intercepted = true;
		}
		return intercepted;
	}
}
