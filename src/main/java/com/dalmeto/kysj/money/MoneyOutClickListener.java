package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to outMoney() on MoneyActivity.
 */
class MoneyOutClickListener extends DebouncingOnClickListener {
  final MoneyActivity$$ViewBinder binder;
  private final MoneyActivity activity;

  MoneyOutClickListener(MoneyActivity$$ViewBinder binder, MoneyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.outMoney();
  }
}
