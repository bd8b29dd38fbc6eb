/*
 * Wires the feedback screen's views. bind finds the advice text field, the save button and the
 * toolbar by id and assigns them to the activity's fields. It also attaches a SaveClickListener to
 * the save button, so taps reach the activity's save method. unbind nulls all three fields.
 */
package com.dalmeto.kysj.me.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class AdviceActivity$$ViewBinder<T extends com.dalmeto.kysj.me.setting.AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advice, "field 'advice'");
    target.advice = finder.castView(view, R.id.advice, "field 'advice'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(
      new SaveClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.advice = null;
    target.save = null;
    target.toolbar = null;
  }
}
