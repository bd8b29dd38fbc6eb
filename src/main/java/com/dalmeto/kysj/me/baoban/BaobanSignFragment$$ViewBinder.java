/*
 * Fills the two view fields of a BaobanSignFragment: bind finds the list and the refresh layout by
 * id in the given source, casts each to its field's type and stores it, failing when a required
 * view is absent, and unbind clears both fields.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class BaobanSignFragment$$ViewBinder<T extends BaobanSignFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'"), R.id.high_work_recycleview, "field 'mListView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'"), R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mRefreshLayout = null;
    }
}
