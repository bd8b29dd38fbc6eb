/*
 * Fills UnSignFragment's six widget fields from its layout and wires click listeners on the two
 * action buttons; unbind clears the fields. Each id is looked up as required and cast to the
 * field's declared type, and both button views get a listener object built on the fragment.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class UnSignFragment$$ViewBinder<T extends UnSignFragment> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the ids: sign_unsign fills apply and pass_unsign fills pass; the
    // description names both the field and the method for the error text.
    view = finder.findRequiredView(source, R.id.sign_unsign, "field 'apply' and method 'sign_unsign'");
    target.apply = finder.castView(view, R.id.sign_unsign, "field 'apply'");
    view.setOnClickListener(new SignUnsignClickListener(target));
    view = finder.findRequiredView(source, R.id.pass_unsign, "field 'pass' and method 'pass_unsign'");
    target.pass = finder.castView(view, R.id.pass_unsign, "field 'pass'");
    view.setOnClickListener(new PassUnsignClickListener(target));
    view = finder.findRequiredView(source, R.id.high_work_recycleview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.high_work_recycleview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.checked_num, "field 'tx_num'");
    target.tx_num = finder.castView(view, R.id.checked_num, "field 'tx_num'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all'");
    target.check_all = finder.castView(view, R.id.check_all, "field 'check_all'");
    view = finder.findRequiredView(source, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.high_work_swiperefresh, "field 'mRefreshLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.apply = null;
    target.pass = null;
    target.mListView = null;
    target.tx_num = null;
    target.check_all = null;
    target.mRefreshLayout = null;
  }
}
