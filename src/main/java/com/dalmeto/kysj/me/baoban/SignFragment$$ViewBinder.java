/*
 * Fills a SignFragment's refresh layout and list fields from its view by id, failing through the
 * finder when either view is missing. unbind sets both fields back to null so the fragment drops
 * the views.
 */
package com.dalmeto.kysj.me.baoban;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class SignFragment$$ViewBinder<T extends SignFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.high_work_recycleview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
