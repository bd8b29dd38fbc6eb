/*
 * Fills MoneyDetailsActivity's list, refresh-layout and toolbar fields from its layout under
 * ButterKnife's ViewBinder contract; bind must run before the activity uses them, and unbind
 * clears all three. Each lookup fails with the quoted field name if the id is missing or the view
 * has the wrong type. No click handlers are wired here.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class MoneyDetailsActivity$$ViewBinder<T extends com.dalmeto.kysj.money.MoneyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.money_detail_recycleview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.money_detail_recycleview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.money_detail_swiperefresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.money_detail_swiperefresh, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.toolbar = null;
  }
}
