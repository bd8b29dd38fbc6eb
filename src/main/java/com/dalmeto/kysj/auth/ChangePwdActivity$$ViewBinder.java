/*
 * Binds the change-password screen's views to the activity. bind looks up each required view in
 * source by id, casts it to the matching field type and stores it on target, and adds a click
 * listener to input_register. unbind clears the same five fields so the activity no longer holds
 * the views.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.input_old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ok_pwd, "field 'ok_pwd'");
    target.ok_pwd = finder.castView(view, R.id.ok_pwd, "field 'ok_pwd'");
    view = finder.findRequiredView(source, R.id.input_register, "field 'input_register' and method 'Register'");
    target.input_register = finder.castView(view, R.id.input_register, "field 'input_register'");
    // The listener is built around target, so it is attached only after input_register has been
    // found and assigned.
    view.setOnClickListener(
      new ChangePwdRegisterClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.input_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.input_pwd, "field 'pwd'");
  }

  @Override public void unbind(T target) {
    target.oldPwd = null;
    target.toolbar = null;
    target.ok_pwd = null;
    target.input_register = null;
    target.pwd = null;
  }
}
