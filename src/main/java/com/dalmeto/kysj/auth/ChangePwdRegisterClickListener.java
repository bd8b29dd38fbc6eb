/*
 * Routes each click that DebouncingOnClickListener lets through to ChangePwdActivity.Register();
 * rejected repeat clicks never reach doClick.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdRegisterClickListener extends DebouncingOnClickListener {
  private final ChangePwdActivity activity;

  ChangePwdRegisterClickListener(ChangePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Register();
  }
}
