/*
 * Butterknife view binder for SelectedPayModeActivity. bind finds each required view by id in
 * source, casts it into the target's matching field and hooks the confirm button to
 * MakeSureClickListener. unbind nulls the same five fields.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class SelectedPayModeActivity$$ViewBinder<T extends SelectedPayModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so each of these five ids must exist in the
    // bound layout.
    view = finder.findRequiredView(source, R.id.salary_pay_pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.salary_pay_pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pay_type_sure, "field 'sure' and method 'makeSure'");
    target.sure = finder.castView(view, R.id.pay_type_sure, "field 'sure'");
    // The listener goes on the same view stored in target.sure, so a tap on that button runs
    // makeSure().
    view.setOnClickListener(new MakeSureClickListener(target));
    view = finder.findRequiredView(source, R.id.salary_pay_type_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.salary_pay_type_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.salary_type_radioGroup, "field 'type'");
    target.type = finder.castView(view, R.id.salary_type_radioGroup, "field 'type'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.pb = null;
    target.toolbar = null;
    target.sure = null;
    target.webView = null;
    target.type = null;
  }
}
