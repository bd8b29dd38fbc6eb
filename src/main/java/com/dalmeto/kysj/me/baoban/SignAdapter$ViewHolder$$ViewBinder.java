/*
 * Fills the five views of a SignAdapter row holder (the gender text, avatar, name, pass button and
 * phone text) from a row view, and sets them back to null on unbind. Each bind step looks the view
 * up by id through the finder, which fails when the view is missing, then casts it to the field's
 * declared type. unbind releases the same five fields.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class SignAdapter$ViewHolder$$ViewBinder<T extends SignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_sex, "field 'sign_sex'");
    target.sign_sex = finder.castView(view, R.id.sign_sex, "field 'sign_sex'");
    view = finder.findRequiredView(source, R.id.sign_image, "field 'sign_image'");
    target.sign_image = finder.castView(view, R.id.sign_image, "field 'sign_image'");
    view = finder.findRequiredView(source, R.id.sign_name, "field 'sign_name'");
    target.sign_name = finder.castView(view, R.id.sign_name, "field 'sign_name'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.sign_phone, "field 'sign_phone'");
    target.sign_phone = finder.castView(view, R.id.sign_phone, "field 'sign_phone'");
  }

  @Override public void unbind(T target) {
    target.sign_sex = null;
    target.sign_image = null;
    target.sign_name = null;
    target.pass = null;
    target.sign_phone = null;
  }
}
