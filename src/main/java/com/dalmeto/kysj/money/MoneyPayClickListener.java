/*
 * Debounced click handler that forwards to MoneyActivity.payMoney(). Butterknife's base class
 * drops rapid repeat clicks.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoneyPayClickListener extends DebouncingOnClickListener {
  private final MoneyActivity activity;

  MoneyPayClickListener(MoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.payMoney();
  }
}
