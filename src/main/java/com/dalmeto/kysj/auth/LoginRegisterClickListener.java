package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that calls LoginActivity.Register() for each click the base class
 * accepts.
 */
class LoginRegisterClickListener extends DebouncingOnClickListener {
  private final LoginActivity activity;

  LoginRegisterClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Register();
  }
}
