/*
 * Fills the seven widget fields of an UnSignAdapter row holder by looking up each id in the row
 * view and casting it to the field's declared type, and clears them in unbind. ButterKnife.bind in
 * the holder's constructor runs bind, so the fields are usable as soon as the holder exists. The
 * description string passed with each id is the text used in the error raised when that view is
 * absent.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class UnSignAdapter$ViewHolder$$ViewBinder<T extends UnSignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout lacking one of these ids makes binding fail
    // instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.sign_sex, "field 'sign_sex'");
    target.sign_sex = finder.castView(view, R.id.sign_sex, "field 'sign_sex'");
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.checkbox_unsign, "field 'checkbox_unsign'");
    target.checkbox_unsign = finder.castView(view, R.id.checkbox_unsign, "field 'checkbox_unsign'");
    view = finder.findRequiredView(source, R.id.sign_phone, "field 'sign_phone'");
    target.sign_phone = finder.castView(view, R.id.sign_phone, "field 'sign_phone'");
    view = finder.findRequiredView(source, R.id.sign_name, "field 'sign_name'");
    target.sign_name = finder.castView(view, R.id.sign_name, "field 'sign_name'");
    view = finder.findRequiredView(source, R.id.ban, "field 'ban'");
    target.ban = finder.castView(view, R.id.ban, "field 'ban'");
    view = finder.findRequiredView(source, R.id.sign_image, "field 'sign_image'");
    target.sign_image = finder.castView(view, R.id.sign_image, "field 'sign_image'");
  }

  /**
   * Nulls each bound field so the holder no longer references the row's views; the holder object
   * itself stays attached to its row.
   */
  @Override public void unbind(T target) {
    target.sign_sex = null;
    target.apply = null;
    target.checkbox_unsign = null;
    target.sign_phone = null;
    target.sign_name = null;
    target.ban = null;
    target.sign_image = null;
  }
}
