/*
 * Connects LoginActivity's annotated fields to the views of its layout, attaches its click
 * listeners, and clears the fields again in unbind. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on the target. The login,
 * register and forget views each get a listener object that holds the target. unbind releases only
 * the eight view fields, because the register and forget views are never stored on the target.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception carrying the description string when the id is not
        // in the layout, so every id looked up here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.edt_password, "field 'upwd'");
        target.upwd = finder.castView(view, R.id.edt_password, "field 'upwd'");
        view = finder.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'Login'");
        target.loginBtn = finder.castView(view, R.id.login, "field 'loginBtn'");
        // view still refers to the login view at this point, so the listener has to be attached
        // before view is reassigned by the next lookup.
        view.setOnClickListener(new LoginClickListener(target));
        view = finder.findRequiredView(source, R.id.test_checkbox, "field 'test_checkbox'");
        target.test_checkbox = finder.castView(view, R.id.test_checkbox, "field 'test_checkbox'");
        view = finder.findRequiredView(source, R.id.text_layout_phone, "field 'phoneLayout'");
        target.phoneLayout = finder.castView(view, R.id.text_layout_phone, "field 'phoneLayout'");
        view = finder.findRequiredView(source, R.id.edt_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.edt_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.text_layout_pwd, "field 'pwdLayout'");
        target.pwdLayout = finder.castView(view, R.id.text_layout_pwd, "field 'pwdLayout'");
        view = finder.findRequiredView(source, R.id.test_text, "field 'test_text'");
        target.test_text = finder.castView(view, R.id.test_text, "field 'test_text'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.register, "method 'Register'");
        view.setOnClickListener(new LoginRegisterClickListener(target));
        view = finder.findRequiredView(source, R.id.forget, "method 'Froget'");
        view.setOnClickListener(new LoginForgetClickListener(target));
    }

    @Override
    public void unbind(T target) {
        target.upwd = null;
        target.loginBtn = null;
        target.test_checkbox = null;
        target.phoneLayout = null;
        target.phone = null;
        target.pwdLayout = null;
        target.test_text = null;
        target.toolbar = null;
    }
}
