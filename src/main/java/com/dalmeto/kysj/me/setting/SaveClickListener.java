package com.dalmeto.kysj.me.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so taps that arrive before the first is handled are dropped instead of submitting
 * twice.
 */
class SaveClickListener extends DebouncingOnClickListener {
  private final AdviceActivity target;

  SaveClickListener(AdviceActivity$$ViewBinder sourceBinder, AdviceActivity target) {
    super();
    this.binder = sourceBinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.save();
  }

  final AdviceActivity$$ViewBinder binder;
}
