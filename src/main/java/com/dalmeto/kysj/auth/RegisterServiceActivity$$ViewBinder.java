/*
 * ButterKnife binder for RegisterServiceActivity. bind looks up the toolbar, web view and progress
 * bar by id in source, casts each one, and stores it in the matching target field. unbind sets
 * those same three fields back to null.
 */
package com.dalmeto.kysj.auth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class RegisterServiceActivity$$ViewBinder<T extends RegisterServiceActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ad_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.ad_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
    target.pb = null;
  }
}
