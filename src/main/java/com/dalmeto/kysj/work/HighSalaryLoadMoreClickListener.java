/*
 * Fires when the footer's load-more text is tapped: moves the activity's page on by one and loads
 * that page without clearing the existing list.
 */
package com.dalmeto.kysj.work;

import android.view.View;

class HighSalaryLoadMoreClickListener implements View.OnClickListener {
	final HighSalaryWorkActivity activity;

	HighSalaryLoadMoreClickListener(HighSalaryWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNumber++;
		activity.loadJobs(false);
	}
}
