/*
 * Debounced click handler that forwards to RePayActivity.repay(). Butterknife's base class drops
 * rapid repeat clicks.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RePayClickListener extends DebouncingOnClickListener {
  private final RePayActivity activity;

  RePayClickListener(RePayActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.repay();
  }
}
