package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener whose doClick calls RegisterActivity.Register() for each click the base
 * class lets through.
 */
class RegisterSubmitClickListener extends DebouncingOnClickListener {
  private final RegisterActivity activity;

  RegisterSubmitClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.Register();
  }
}
