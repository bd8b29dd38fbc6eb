/*
 * Fills the list, refresh layout and toolbar fields of a QianDaoActivity from its views, and
 * clears them again. bind looks each view up by id through the finder, which fails when the view
 * is missing, then casts it to the field's type. unbind sets the same three fields back to null,
 * so the activity no longer holds the views.
 */
package com.dalmeto.kysj.me.baoban;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class QianDaoActivity$$ViewBinder<T extends QianDaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.high_work_recycleview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.toolbar = null;
  }
}
