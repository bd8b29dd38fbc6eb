/*
 * Fills the four views of a QiandaoAdapter row holder (the out time, avatar image, name and sign
 * time) from a row view, and clears them again. bind finds each view by id through the finder,
 * which fails when the id is missing, and casts it to the field's type. unbind sets the same four
 * fields to null.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class QiandaoAdapter$ViewHolder$$ViewBinder<T extends QiandaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.out_time, "field 'out_time'");
    target.out_time = finder.castView(view, R.id.out_time, "field 'out_time'");
    view = finder.findRequiredView(source, R.id.sign_image, "field 'sign_image'");
    target.sign_image = finder.castView(view, R.id.sign_image, "field 'sign_image'");
    view = finder.findRequiredView(source, R.id.sign_name, "field 'sign_name'");
    target.sign_name = finder.castView(view, R.id.sign_name, "field 'sign_name'");
    view = finder.findRequiredView(source, R.id.sign_time, "field 'sign_time'");
    target.sign_time = finder.castView(view, R.id.sign_time, "field 'sign_time'");
  }

  @Override public void unbind(T target) {
    target.out_time = null;
    target.sign_image = null;
    target.sign_name = null;
    target.sign_time = null;
  }
}
