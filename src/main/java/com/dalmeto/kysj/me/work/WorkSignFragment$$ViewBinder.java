/*
 * Fills WorkSignFragment's mListView and mRefreshLayout from a view tree by resource id.
 * findRequiredView fails when an id is missing, and castView converts each view to its field's
 * type.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class WorkSignFragment$$ViewBinder<T extends WorkSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.high_work_recycleview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
  }

  /**
   * Clearing both fields drops the fragment's references to views once its view hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
