/*
 * Forwards view clicks to the work details activity's Baoming. Repeated clicks are filtered by the
 * debouncing base class.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignUpClickListener extends DebouncingOnClickListener {
  private final MyWorkDetailsActivity activity;

  SignUpClickListener(MyWorkDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.Baoming();
  }
}
