/*
 * Toolbar menu listener that sends any item click to the activity's openChangeInfo() and returns
 * true to mark the click as handled.
 */
package com.dalmeto.kysj.me.info;

import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MenuItemListener implements Toolbar.OnMenuItemClickListener {
	final MeInfoActivity activity;

	MenuItemListener(MeInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.openChangeInfo();
		return true;
	}
}
