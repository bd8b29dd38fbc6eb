/*
 * Binds the four widgets that PayResultActivity reads into its fields and clears them again. bind
 * looks up each view by resource id with findRequiredView, which fails when the view is absent and
 * uses the quoted field name in that failure, then casts the view to the field's type.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_back_btn, "field 'back'");
    target.back = finder.castView(view, R.id.pay_back_btn, "field 'back'");
    view = finder.findRequiredView(source, R.id.pay_again_btn, "field 'rePayBtn'");
    target.rePayBtn = finder.castView(view, R.id.pay_again_btn, "field 'rePayBtn'");
    view = finder.findRequiredView(source, R.id.pay_result_text, "field 'payResult'");
    target.payResult = finder.castView(view, R.id.pay_result_text, "field 'payResult'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the fields bind filled, so the activity stops holding the views; a field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.rePayBtn = null;
    target.payResult = null;
    target.toolbar = null;
  }
}
