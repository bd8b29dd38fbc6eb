/*
 * Debounced click handler that forwards to MoneyActivity.outMoney(). Butterknife's base class
 * drops rapid repeat clicks.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoneyOutClickListener extends DebouncingOnClickListener {
  private final MoneyActivity activity;

  MoneyOutClickListener(MoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.outMoney();
  }
}
