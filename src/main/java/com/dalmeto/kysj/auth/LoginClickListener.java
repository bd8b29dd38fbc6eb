/*
 * Sends each click the debouncing base class lets through to LoginActivity.Login(), which performs
 * the login step.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  private final LoginActivity activity;

  LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Login();
  }
}
