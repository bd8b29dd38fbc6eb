/*
 * Fills a MoneyDetailsAdapter.ViewHolder's type, time and amount text fields from one inflated
 * list row. It fails with the quoted field name if an id is missing or is not a TextView, and
 * unbind clears all three fields. The holder's constructor triggers this bind once for each newly
 * inflated row.
 */
package com.dalmeto.kysj.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MoneyDetailsAdapter$ViewHolder$$ViewBinder<T extends com.dalmeto.kysj.money.MoneyDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.money_type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.money_type, "field 'type'");
    view = (View) finder.findRequiredView(source, R.id.money_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.money_time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.money_num, "field 'moneyValue'");
    target.moneyValue = (TextView) finder.castView(view, R.id.money_num, "field 'moneyValue'");
  }

  @Override
  public void unbind(T target) {
    target.type = null;
    target.time = null;
    target.moneyValue = null;
  }
}
