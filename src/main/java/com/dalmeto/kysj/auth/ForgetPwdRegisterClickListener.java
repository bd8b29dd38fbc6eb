/*
 * Debounced click listener that calls ForgetPwdActivity.Register() from doClick for each click the
 * base class accepts.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdRegisterClickListener extends DebouncingOnClickListener {
  private final ForgetPwdActivity activity;

  ForgetPwdRegisterClickListener(ForgetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Register();
  }
}
