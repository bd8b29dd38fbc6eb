/*
 * Click listener that holds its AuthActivity for its whole life and, from doClick, starts that
 * activity's auth() for each click the debouncing base class accepts.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Ignores rapid repeat clicks, then starts auth.
 */
class AuthButtonClickListener extends DebouncingOnClickListener {
  private final AuthActivity activity;

  AuthButtonClickListener(AuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.auth();
  }
}
