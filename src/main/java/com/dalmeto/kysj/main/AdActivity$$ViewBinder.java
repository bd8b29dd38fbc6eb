/*
 * Binds AdActivity's toolbar, WebView and progress bar fields to their layout ids, and clears them
 * again on unbind.
 */
package com.dalmeto.kysj.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class AdActivity$$ViewBinder<T extends com.dalmeto.kysj.main.AdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted field name when the id is absent, so the
    // layout given to setContentAndBind must contain all three views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ad_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.ad_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
  }

  @Override public void unbind(T target) {
    // unbind nulls every field that bind set, so the activity must not touch these views
    // afterwards.
    target.toolbar = null;
    target.webView = null;
    target.pb = null;
  }
}
