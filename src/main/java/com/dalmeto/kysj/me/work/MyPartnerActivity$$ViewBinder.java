/*
 * Binds the partner screen's refresh layout, toolbar and list by id into MyPartnerActivity's
 * fields, and nulls them again in unbind. The list field is bound from high_work_recycleview and
 * cast to ListView, so the view with that id in the layout has to be a ListView or castView fails.
 */
package com.dalmeto.kysj.me.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class MyPartnerActivity$$ViewBinder<T extends com.dalmeto.kysj.me.work.MyPartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.high_work_recycleview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.toolbar = null;
    target.mListView = null;
  }
}
