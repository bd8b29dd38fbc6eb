/*
 * Connects the activity's refresh layout, list and toolbar fields to the views with matching ids
 * in bind, where each view is required, and sets those fields back to null in unbind so the
 * activity keeps no view references.
 */
package com.dalmeto.kysj.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class BaobanWorkActivity$$ViewBinder<T extends BaobanWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mRefreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'"), R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'"), R.id.high_work_recycleview, "field 'mListView'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override 
  public void unbind(T target) {
    // Clears exactly the three fields that bind set, leaving the rest of the activity's state as
    // it was.
    target.mRefreshLayout = null;
    target.mListView = null;
    target.toolbar = null;
  }
}
