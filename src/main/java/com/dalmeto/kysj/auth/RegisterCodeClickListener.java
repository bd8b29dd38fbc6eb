package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Ignores rapid repeat clicks, then calls Code on the register screen.
 */
class RegisterCodeClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;

  private final RegisterActivity activity;

  RegisterCodeClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Code();
  }
}
