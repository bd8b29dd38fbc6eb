/*
 * Debounced click handler that holds MoneyActivity. Butterknife's base class drops rapid repeat
 * taps before the call is forwarded.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to showMoneyDetails() on MoneyActivity.
 */
class MoneyForgetClickListener extends DebouncingOnClickListener {
  private final MoneyActivity activity;

  MoneyForgetClickListener(MoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.showMoneyDetails();
  }
}
