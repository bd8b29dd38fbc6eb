/*
 * Tracks one row's check box: it first tells the adapter's checkListener about the change, then
 * stores Checked or UnCheck in checkStates at the position fixed at construction, so a read of
 * checkStates inside the listener sees the previous state.
 */
package com.dalmeto.kysj.me.baoban;

import android.widget.CompoundButton;

/**
 * 勾选监听器
 *
 */
class UnSignCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final UnSignAdapter adapter;
    private final int position;

    UnSignCheckChangeListener(UnSignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.checkListener.onItemChecked(compoundButton, position, isChecked);

        if (isChecked)
            adapter.checkStates.set(position, UnSignAdapter.CheckState.Checked);
        else
            adapter.checkStates.set(position, UnSignAdapter.CheckState.UnCheck);
    }
}
