/*
 * Connects RegisterActivity's annotated fields to the views of its layout, attaches click
 * listeners to the code and submit buttons, and clears the same ten fields in unbind. bind finds
 * each id in source through the ButterKnife Finder, casts the view to the field type and stores it
 * on the target. The Finder throws with the description text if a view is absent.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.register_checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.register_checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'Code'");
        target.get_code = finder.castView(view, R.id.get_code, "field 'get_code'");
        // view still refers to the get_code button here, so RegisterCodeClickListener, which holds
        // the target, is attached before view is reused for the next lookup.
        view.setOnClickListener(new RegisterCodeClickListener(target));
        view = finder.findRequiredView(source, R.id.input_pwd, "field 'pwd'");
        target.pwd = finder.castView(view, R.id.input_pwd, "field 'pwd'");
        view = finder.findRequiredView(source, R.id.input_register, "field 'input_register' and method 'Register'");
        target.input_register = finder.castView(view, R.id.input_register, "field 'input_register'");
        // The submit button follows the same order: its listener goes on input_register before
        // view is reassigned.
        view.setOnClickListener(new RegisterSubmitClickListener(target));
        view = finder.findRequiredView(source, R.id.input_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.input_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.input_invite, "field 'invite'");
        target.invite = finder.castView(view, R.id.input_invite, "field 'invite'");
        // The agreement text and the checkbox get their listeners in RegisterActivity.onCreate,
        // not here.
        view = finder.findRequiredView(source, R.id.register_service_txt, "field 'serviceTxt'");
        target.serviceTxt = finder.castView(view, R.id.register_service_txt, "field 'serviceTxt'");
        view = finder.findRequiredView(source, R.id.ok_pwd, "field 'ok_pwd'");
        target.ok_pwd = finder.castView(view, R.id.ok_pwd, "field 'ok_pwd'");
        view = finder.findRequiredView(source, R.id.input_code, "field 'code'");
        target.code = finder.castView(view, R.id.input_code, "field 'code'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.checkbox = null;
        target.get_code = null;
        target.pwd = null;
        target.input_register = null;
        target.phone = null;
        target.invite = null;
        target.serviceTxt = null;
        target.ok_pwd = null;
        target.code = null;
    }
}
