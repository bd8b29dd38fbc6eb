/*
 * Forwards a click to the adapter's clickListener with the row position fixed at construction, so
 * the receiver learns which row and view were tapped.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

/**
 * 列表项点击监听器，转交给适配器的点击回调
 *
 */
class UnSignItemClickListener implements View.OnClickListener {

    final UnSignAdapter adapter;
    private final int position;

    UnSignItemClickListener(UnSignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
