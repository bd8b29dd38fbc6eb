/*
 * Debounced click handler that holds ExtractMoneyActivity. Butterknife's base class drops rapid
 * repeat taps before the call is forwarded.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to applyExtract() on ExtractMoneyActivity.
 */
class ExtractForgetClickListener extends DebouncingOnClickListener {
  private final ExtractMoneyActivity activity;

  ExtractForgetClickListener(ExtractMoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.applyExtract();
  }
}
