/*
 * Forwards a click to the adapter's listener as onItemClick, passing the view and the row position
 * captured when this object was built.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

class SignClickListener implements View.OnClickListener {
	final SignAdapter adapter;
	private final int position;

	SignClickListener(SignAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, position);
	}
}
