/*
 * Fills the tab layout, toolbar and view pager fields of a MyBaobanActivity by finding each id in
 * the given source and casting it to the field's type. A missing view makes bind fail. unbind sets
 * all three fields back to null.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MyBaobanActivity$$ViewBinder<T extends MyBaobanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_tabs, "field 'tabLayout'"), R.id.main_tabs, "field 'tabLayout'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'"), R.id.main_viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.toolbar = null;
        target.viewPager = null;
    }
}
