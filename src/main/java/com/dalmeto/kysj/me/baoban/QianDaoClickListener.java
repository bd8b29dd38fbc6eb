/*
 * Each click advances the activity's shared page counter by one and then calls its loadData with
 * false to fetch the following page.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

class QianDaoClickListener implements View.OnClickListener {
	final QianDaoActivity activity;

	QianDaoClickListener(QianDaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = activity.page + 1;
		activity.loadData(false);
	}
}
