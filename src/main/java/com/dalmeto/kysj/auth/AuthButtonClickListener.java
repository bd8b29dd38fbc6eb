package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Ignores rapid repeat clicks, then starts auth; the binder is kept but not used here.
 */
class AuthButtonClickListener extends DebouncingOnClickListener {
  final AuthActivity$$ViewBinder binder;

  private final AuthActivity activity;

  AuthButtonClickListener(AuthActivity$$ViewBinder binder, AuthActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.auth();
  }
}
