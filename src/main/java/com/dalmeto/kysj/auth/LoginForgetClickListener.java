/*
 * Debounced click listener whose doClick calls LoginActivity.Froget(), using the method name as
 * declared.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginForgetClickListener extends DebouncingOnClickListener {
  private final LoginActivity activity;

  LoginForgetClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Froget();
  }
}
