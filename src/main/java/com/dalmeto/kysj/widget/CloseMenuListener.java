/*
 * Click handler that closes its DropDownMenu; the menu attaches it to the dimming mask.
 */
package com.dalmeto.kysj.widget;

import android.view.View;

class CloseMenuListener implements View.OnClickListener {
    final DropDownMenu menu;

    CloseMenuListener(DropDownMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.closeMenu();
    }
}
