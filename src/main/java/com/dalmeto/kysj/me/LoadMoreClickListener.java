/*
 * Footer tap handler for MyFavoriteActivity that moves to the next page and appends it through
 * loadJobs(false).
 */
package com.dalmeto.kysj.me;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final MyFavoriteActivity activity;
	LoadMoreClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page ++;
		activity.loadJobs(false);
	}
}
