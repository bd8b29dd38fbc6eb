package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to Froget() on MoneyActivity.
 */
class MoneyForgetClickListener extends DebouncingOnClickListener {
  final MoneyActivity$$ViewBinder binder;
  private final MoneyActivity activity;

  MoneyForgetClickListener(MoneyActivity$$ViewBinder binder, MoneyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.Froget();
  }
}
