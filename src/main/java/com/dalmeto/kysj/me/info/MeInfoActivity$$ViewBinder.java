/*
 * Binds MeInfoActivity's view fields to its layout and wires the quit button. bind looks up each
 * id in source through the ButterKnife Finder, casts the result to the field's type and stores it
 * in target; the reused local view only carries each lookup to its cast. unbind clears the twelve
 * stored fields; the quit view is never stored, so unbind leaves its click listener attached.
 */
package com.dalmeto.kysj.me.info;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MeInfoActivity$$ViewBinder<T extends MeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes each id mandatory; the quoted description names the field in the
    // error ButterKnife raises when a view is missing or, in castView, of the wrong type.
    view = finder.findRequiredView(source, R.id.me_city, "field 'city'");
    target.city = finder.<TextView>castView(view, R.id.me_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.me_invite, "field 'me_invite'");
    target.me_invite = finder.<TextView>castView(view, R.id.me_invite, "field 'me_invite'");
    view = finder.findRequiredView(source, R.id.me_birth, "field 'birth'");
    target.birth = finder.<TextView>castView(view, R.id.me_birth, "field 'birth'");
    view = finder.findRequiredView(source, R.id.me_height, "field 'height'");
    target.height = finder.<TextView>castView(view, R.id.me_height, "field 'height'");
    view = finder.findRequiredView(source, R.id.me_introduce, "field 'introduce'");
    target.introduce = finder.<TextView>castView(view, R.id.me_introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.me_school, "field 'school'");
    target.school = finder.<TextView>castView(view, R.id.me_school, "field 'school'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.me_weight, "field 'weight'");
    target.weight = finder.<TextView>castView(view, R.id.me_weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.me_signature, "field 'me_signature'");
    target.me_signature = finder.<TextView>castView(view, R.id.me_signature, "field 'me_signature'");
    view = finder.findRequiredView(source, R.id.me_img, "field 'me_img'");
    target.me_img = finder.<ImageView>castView(view, R.id.me_img, "field 'me_img'");
    view = finder.findRequiredView(source, R.id.me_sex, "field 'sex'");
    target.sex = finder.<TextView>castView(view, R.id.me_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.me_nicheng, "field 'nicheng'");
    target.nicheng = finder.<TextView>castView(view, R.id.me_nicheng, "field 'nicheng'");
    // The only view given a listener; the activity is handed to QuitClickListener and the view
    // itself is not kept in any field.
    view = finder.findRequiredView(source, R.id.quit, "method 'quit'");
    view.setOnClickListener(new QuitClickListener(target));
  }

  /**
   * Dropping these references lets the target stop holding its views; the order of the assignments
   * has no effect.
   */
  @Override public void unbind(T target) {
    target.city = null;
    target.me_invite = null;
    target.birth = null;
    target.height = null;
    target.introduce = null;
    target.school = null;
    target.toolbar = null;
    target.weight = null;
    target.me_signature = null;
    target.me_img = null;
    target.sex = null;
    target.nicheng = null;
  }
}
