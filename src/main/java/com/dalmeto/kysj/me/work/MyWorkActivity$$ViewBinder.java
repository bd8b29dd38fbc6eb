/*
 * Binds the my-work screen's view pager, tab strip and toolbar by id into MyWorkActivity's fields
 * during bind, and clears them in unbind. Each lookup is a required one, so each id must exist in
 * the given source, and castView turns each view into its field's type.
 */
package com.dalmeto.kysj.me.work;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MyWorkActivity$$ViewBinder<T extends com.dalmeto.kysj.me.work.MyWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.main_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
