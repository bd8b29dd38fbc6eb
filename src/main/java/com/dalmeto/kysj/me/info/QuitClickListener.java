/*
 * Click listener that calls the activity's quit(). DebouncingOnClickListener drops repeated clicks
 * that arrive before the previous one has been handled.
 */
package com.dalmeto.kysj.me.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuitClickListener extends DebouncingOnClickListener {
	private final MeInfoActivity activity;

	QuitClickListener(MeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.quit();
	}
}
