/*
 * Binds AlipayInfoActivity's views. bind looks up the toolbar and the two Alipay inputs by id and
 * casts them into the target's fields, then attaches an AlipayClickListener to the submit button.
 * unbind clears the three fields. findRequiredView throws if an id is absent from the layout.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class AlipayInfoActivity$$ViewBinder<T extends AlipayInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view = finder.findRequiredView(source, R.id.alipay_name, "field 'alipayName'");
    target.alipayName = finder.castView(view, R.id.alipay_name, "field 'alipayName'");
    // The submit button is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.alipay_info_submit, "method 'alipay'");
    view.setOnClickListener(new AlipayClickListener(target));
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.alipay = null;
    target.alipayName = null;
  }
}
