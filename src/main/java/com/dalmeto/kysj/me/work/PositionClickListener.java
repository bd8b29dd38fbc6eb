/*
 * Keeps a row position fixed at creation and passes each click to the adapter's signListener with
 * it, so one class serves every row.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

/**
 * 记录点击的位置
 */
class PositionClickListener implements View.OnClickListener {

    final MyWorkAdapter adapter;
    private final int position;

    PositionClickListener(MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.signListener.onSignClick(view, position);
    }

}
