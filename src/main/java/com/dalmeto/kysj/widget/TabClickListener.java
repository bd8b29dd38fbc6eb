/*
 * Forwards a click to DropDownMenu.onTabClicked with its own tab view, which the menu matches
 * against its tab bar children.
 */
package com.dalmeto.kysj.widget;

import android.view.View;
import android.widget.TextView;

	class TabClickListener implements View.OnClickListener {
		final DropDownMenu menu;
		private final TextView tabView;
		TabClickListener(DropDownMenu menu, TextView tabView) {
			this.menu = menu;
			this.tabView = tabView;
		}

		@Override
		public void onClick(View v) {
			menu.onTabClicked(tabView);
		}
}
