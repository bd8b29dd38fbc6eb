/*
 * Binds the help screen's toolbar, progress bar and web view by id into the activity's fields, and
 * sets all three back to null in unbind. The web view comes from the id ad_webView, which the
 * inflated layout must contain because the lookup is a required one.
 */
package com.dalmeto.kysj.me.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class HelpActivity$$ViewBinder<T extends com.dalmeto.kysj.me.setting.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.ad_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.ad_webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.pb = null;
    target.webView = null;
  }
}
