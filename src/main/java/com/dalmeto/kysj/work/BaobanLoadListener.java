/*
 * Moves the activity to its next page and asks for it as a load-more, so the reply is added to the
 * rows already shown.
 */
package com.dalmeto.kysj.work;

import com.dalmeto.kysj.widget.refresh.RefreshLayout;

class BaobanLoadListener implements RefreshLayout.OnLoadListener {
	final BaobanWorkActivity activity;
	
	BaobanLoadListener(BaobanWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.pageNumber++;
		activity.loadJobs(false);
	}
}
