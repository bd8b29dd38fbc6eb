/*
 * Handles a pick in a WorkFragment's sort drop-down by marking the row, setting the tab text and
 * closing the menu. Only when the picked option's id differs from selectedOrder does it reset
 * paging to page 1 and reload the jobs.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalmeto.kysj.entity.Common;

class DropDownItemClickListener implements AdapterView.OnItemClickListener {

	final WorkFragment fragment;
	DropDownItemClickListener(WorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.sortAdapter.setSelectedPosition(position);
		// Position 0 restores the default tab title tabTitles[3]; any other position shows that
		// option's own text.
		fragment.mDropDownMenu
				.setTabText(position != 0 ? fragment.sortOptions
						.get(position).toString()
						: fragment.tabTitles[3]);
		fragment.mDropDownMenu.closeMenu();
		Common order = fragment.sortOptions.get(position);
		// Picking the order already in force stops here, so no new request is sent.
		if (order.getId().equals(fragment.selectedOrder)) {
			return;
		} else {
			fragment.page = 1;
			fragment.selectedOrder = order.getId();
			fragment.loadJobs(true);
			return;
		}
	}
}
