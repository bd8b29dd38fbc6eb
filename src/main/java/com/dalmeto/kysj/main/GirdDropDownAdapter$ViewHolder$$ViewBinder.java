/*
 * Looks up R.id.text inside a drop-down row and stores it in the holder's mText, clearing it on
 * unbind; the row layout must contain that id.
 */
package com.dalmeto.kysj.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class GirdDropDownAdapter$ViewHolder$$ViewBinder<T extends com.dalmeto.kysj.main.GirdDropDownAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
