/*
 * Binds the about screen's toolbar: bind looks up the required view with id toolbar in the source
 * and assigns it to the activity's field, and unbind sets that field back to null.
 */
package com.dalmeto.kysj.me.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class AboutActivity$$ViewBinder<T extends com.dalmeto.kysj.me.setting.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
