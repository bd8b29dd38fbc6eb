/*
 * Binds the refresh layout and list view of a BaobanAllFragment by resource id, and clears both
 * fields again on unbind.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

public class BaobanAllFragment$$ViewBinder<T extends BaobanAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field if the layout lacks this id,
        // so a missing view shows up at bind time.
        target.mRefreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'"), R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'"), R.id.high_work_recycleview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment let go of the views after its view is torn down.
        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
