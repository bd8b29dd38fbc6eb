/*
 * Debounced click handler that forwards to AlipayInfoActivity.alipay(). Butterknife's base class
 * drops rapid repeat clicks.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlipayClickListener extends DebouncingOnClickListener {
  private final AlipayInfoActivity activity;

  AlipayClickListener(AlipayInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.alipay();
  }
}
