/*
 * Debounced click handler that forwards to SelectedPayModeActivity.makeSure(). The view binder
 * attaches it to the pay_type_sure button.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MakeSureClickListener extends DebouncingOnClickListener {
  private final SelectedPayModeActivity activity;

  MakeSureClickListener(SelectedPayModeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.makeSure();
  }
}
