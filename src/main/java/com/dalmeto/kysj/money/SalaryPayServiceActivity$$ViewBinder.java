/*
 * Binds SalaryPayServiceActivity's web view, progress bar and toolbar by ID in bind, and clears
 * the same three fields in unbind. Each lookup is required and fails with the quoted field name if
 * the view is missing.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class SalaryPayServiceActivity$$ViewBinder<T extends SalaryPayServiceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ad_webView, "field 'webView'");
		target.webView = finder.castView(view, R.id.ad_webView, "field 'webView'");
		view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
		target.pb = finder.castView(view, R.id.pb, "field 'pb'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
	}

	@Override
	public void unbind(T target) {
		target.webView = null;
		target.pb = null;
		target.toolbar = null;
	}
}
