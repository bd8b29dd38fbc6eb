package com.dalmeto.kysj.me;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class BackKeyCancelListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the back key is consumed. It dismisses the dialog and cancels requests tagged
		// MyFavoriteActivity.TAG; other keys pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			OkHttpUtils.getInstance().cancelTag(MyFavoriteActivity.TAG);
			return true;
		} else {
			return false;
		}
	}
}
