/*
 * Calls RegisterActivity.Code() from doClick for each click that survives the debouncing base
 * class.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterCodeClickListener extends DebouncingOnClickListener {
  private final RegisterActivity activity;

  RegisterCodeClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Code();
  }
}
