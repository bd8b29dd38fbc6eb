/*
 * Binds the three views MessageListActivity marks with @Bind. bind looks up each id as a required
 * view and casts it into the matching field, and unbind sets those fields back to null.
 */
package com.dalmeto.kysj.me.msg;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed so that a missing id fails with a message naming that field.
    view = finder.findRequiredView(source, R.id.msg_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.msg_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.msg_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.msg_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.toolbar = null;
    target.mListView = null;
  }
}
