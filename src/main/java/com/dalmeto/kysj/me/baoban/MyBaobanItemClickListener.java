/*
 * Forwards a click to the adapter's listener as onChildClick, with the clicked view and the row
 * position that was captured when this object was created.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

class MyBaobanItemClickListener implements View.OnClickListener {
	final MyBaobanAdapter adapter;
	private final int position;

	MyBaobanItemClickListener(MyBaobanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onChildClick(v, position);
	}
}
