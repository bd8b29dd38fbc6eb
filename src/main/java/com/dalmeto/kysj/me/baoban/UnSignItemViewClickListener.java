/*
 * Passes a click on a row's view to the adapter's clickListener, with the clicked view and the
 * position captured when this listener was built.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

/**
 * 点击某个view监听器
 *
 */
class UnSignItemViewClickListener implements View.OnClickListener {
    final UnSignAdapter adapter;
    private final int position;

    UnSignItemViewClickListener(UnSignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
