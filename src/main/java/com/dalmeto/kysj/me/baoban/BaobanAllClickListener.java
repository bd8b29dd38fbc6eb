/*
 * Each click advances the fragment's shared page counter by one and then calls its loadJobs with
 * false to fetch the following page.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

class BaobanAllClickListener implements View.OnClickListener {
	final BaobanAllFragment fragment;

	BaobanAllClickListener(BaobanAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.page = fragment.page + 1;
		fragment.loadJobs(false);
	}
}
