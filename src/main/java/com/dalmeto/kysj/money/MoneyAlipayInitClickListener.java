/*
 * Debounced click handler that forwards to MoneyActivity.alipayInit(). Butterknife's base class
 * drops rapid repeat clicks.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoneyAlipayInitClickListener extends DebouncingOnClickListener {
  private final MoneyActivity activity;

  MoneyAlipayInitClickListener(MoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.alipayInit();
  }
}
