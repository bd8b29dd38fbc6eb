/*
 * Fills WorkFragment's two bound fields from its view tree: bind finds the drop-down menu and the
 * header's right button by id and casts them into mDropDownMenu and search, and unbind sets both
 * back to null.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.DropDownMenu;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
        view = (View) finder.findRequiredView(source, R.id.headerRightButton, "field 'search'");
        target.search = finder.castView(view, R.id.headerRightButton, "field 'search'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's hold on views from a layout it no longer shows.
        target.mDropDownMenu = null;
        target.search = null;
    }
}
