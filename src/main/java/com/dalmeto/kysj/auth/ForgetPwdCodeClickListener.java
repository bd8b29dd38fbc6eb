/*
 * Debounced click listener that asks ForgetPwdActivity to run Code(); doClick runs only for clicks
 * the base class does not filter out.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdCodeClickListener extends DebouncingOnClickListener {
  private final ForgetPwdActivity activity;

  ForgetPwdCodeClickListener(ForgetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Code();
  }
}
