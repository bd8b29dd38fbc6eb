/*
 * Binds ExtractMoneyActivity's views. bind looks up the toolbar, money checkbox, amount input,
 * apply button and balance text by id and casts each into the target's field. unbind sets all five
 * fields to null. findRequiredView throws if an id is missing, so layout changes must keep these
 * ids.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class ExtractMoneyActivity$$ViewBinder<T extends ExtractMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.money_checkbox, "field 'moneyCheckbox'");
    target.moneyCheckbox = finder.castView(view, R.id.money_checkbox, "field 'moneyCheckbox'");
    view = finder.findRequiredView(source, R.id.extract_money, "field 'extraEditText'");
    target.extraEditText = finder.castView(view, R.id.extract_money, "field 'extraEditText'");
    // outmoney_apply is both the apply field and the click target for applyExtract. Its listener is
    // attached before level is bound.
    view = finder.findRequiredView(source, R.id.outmoney_apply, "field 'apply' and method 'applyExtract'");
    target.apply = finder.castView(view, R.id.outmoney_apply, "field 'apply'");
    view.setOnClickListener(new ExtractForgetClickListener(target));
    view = finder.findRequiredView(source, R.id.level_money, "field 'level'");
    target.level = finder.castView(view, R.id.level_money, "field 'level'");
  }

  /**
   * Only fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.moneyCheckbox = null;
    target.extraEditText = null;
    target.apply = null;
    target.level = null;
  }
}
