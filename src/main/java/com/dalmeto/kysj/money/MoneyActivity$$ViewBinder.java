/*
 * Connects MoneyActivity's view fields and click handling to its inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each view by id in the source and casts it into
 * the matching field of the target. It also puts a click listener built around the target on four
 * of those views, and unbind later clears the five view fields. bind must run before the activity
 * touches any of those fields.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MoneyActivity$$ViewBinder<T extends com.dalmeto.kysj.money.MoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, and castView fails
    // when the view has another type, so a layout mismatch surfaces here rather than later as a
    // null field.
    view = (View) finder.findRequiredView(source, R.id.money_text, "field 'money'");
    target.money = (TextView) finder.castView(view, R.id.money_text, "field 'money'");
    view = (View) finder.findRequiredView(source, R.id.borrow_layout, "field 'borrowLayout'");
    target.borrowLayout = (LinearLayout) finder.castView(view, R.id.borrow_layout, "field 'borrowLayout'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
    target.borrowMoney = (TextView) finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
    // The outmoney view serves both as a field and as a click target, so it gets its listener
    // right after being stored.
    view = (View) finder.findRequiredView(source, R.id.outmoney, "field 'extractBtn' and method 'outMoney'");
    target.extractBtn = (Button) finder.castView(view, R.id.outmoney, "field 'extractBtn'");
    view.setOnClickListener(new MoneyOutClickListener(target));
    view = (View) finder.findRequiredView(source, R.id.money_detail_layout, "method 'showMoneyDetails'");
    view.setOnClickListener(new MoneyForgetClickListener(target));
    view = (View) finder.findRequiredView(source, R.id.inmoney_layout, "method 'payMoney'");
    view.setOnClickListener(new MoneyPayClickListener(target));
    view = (View) finder.findRequiredView(source, R.id.alipay_layout, "method 'alipayInit'");
    view.setOnClickListener(new MoneyAlipayInitClickListener(target));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.money = null;
    target.borrowLayout = null;
    target.toolbar = null;
    target.borrowMoney = null;
    target.extractBtn = null;
  }
}
