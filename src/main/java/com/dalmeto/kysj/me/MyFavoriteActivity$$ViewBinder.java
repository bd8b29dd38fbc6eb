/*
 * Finds the toolbar, list view and refresh layout of a MyFavoriteActivity by id and casts each
 * into its field, failing if any view is missing. unbind sets all three fields back to null. The
 * fields are package-private in the activity, which lets this class in the same package assign
 * them.
 */
package com.dalmeto.kysj.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.high_work_recycleview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mListView = null;
        target.mRefreshLayout = null;
    }
}
