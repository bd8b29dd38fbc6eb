/*
 * Connects the forgot-password layout to the activity. bind finds each of the seven required views
 * in source by id, casts it to the field's type and stores it on target, and findRequiredView
 * fails with the given description when a view is absent. unbind nulls the same seven fields.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Code'");
    target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
    // get_code and input_register each get a different listener class, both built around target.
    view.setOnClickListener(
      new ForgetPwdCodeClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.ok_pwd, "field 'ok_pwd'");
    target.ok_pwd = finder.castView(view, R.id.ok_pwd, "field 'ok_pwd'");
    view = finder.findRequiredView(source, R.id.input_register, "field 'input_register' and method 'Register'");
    target.input_register = finder.castView(view, R.id.input_register, "field 'input_register'");
    view.setOnClickListener(
      new ForgetPwdRegisterClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.input_code, "field 'code'");
    target.code = finder.castView(view, R.id.input_code, "field 'code'");
    view = finder.findRequiredView(source, R.id.input_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.input_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.input_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.input_pwd, "field 'pwd'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.get_code = null;
    target.ok_pwd = null;
    target.input_register = null;
    target.code = null;
    target.phone = null;
    target.toolbar = null;
    target.pwd = null;
  }
}
