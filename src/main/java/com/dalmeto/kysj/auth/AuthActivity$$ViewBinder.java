/*
 * Binds AuthActivity's eight view fields for ButterKnife. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target. unbind clears the same fields. The
 * submit button also gets a debouncing click listener that filters rapid repeat taps before it
 * calls target.auth().
 */
package com.dalmeto.kysj.auth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from the layout, so
   * every one of these ids must exist in the inflated views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_id, "field 'auth_id'");
    target.auth_id = finder.castView(view, R.id.auth_id, "field 'auth_id'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_id_z, "field 'img_id_z'");
    target.img_id_z = finder.castView(view, R.id.img_id_z, "field 'img_id_z'");
    view = finder.findRequiredView(source, R.id.img_xueshengzheng, "field 'img_xueshengzheng'");
    target.img_xueshengzheng = finder.castView(view, R.id.img_xueshengzheng, "field 'img_xueshengzheng'");
    view = finder.findRequiredView(source, R.id.auth_name, "field 'auth_name'");
    target.auth_name = finder.castView(view, R.id.auth_name, "field 'auth_name'");
    view = finder.findRequiredView(source, R.id.img_id_f, "field 'img_id_f'");
    target.img_id_f = finder.castView(view, R.id.img_id_f, "field 'img_id_f'");
    // The submit view is looked up once and used for both the field and the listener, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.auth_submit, "field 'auth_submit' and method 'auth'");
    target.auth_submit = finder.castView(view, R.id.auth_submit, "field 'auth_submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.auth();
        }
      });
    view = finder.findRequiredView(source, R.id.auth_state, "field 'authState'");
    target.authState = finder.castView(view, R.id.auth_state, "field 'authState'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the submit view, and any
   * later read of these fields in the target finds null.
   */
  @Override public void unbind(T target) {
    target.auth_id = null;
    target.toolbar = null;
    target.img_id_z = null;
    target.img_xueshengzheng = null;
    target.auth_name = null;
    target.img_id_f = null;
    target.auth_submit = null;
    target.authState = null;
  }
}
