/*
 * Connects MainActivity's radio group and ViewPager to their ids in the main layout and releases
 * both on unbind; setupViewPager and the listener wiring in onCreate rely on these fields already
 * being set.
 */
package com.dalmeto.kysj.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MainActivity$$ViewBinder<T extends com.dalmeto.kysj.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_activity_radio_group, "field 'mainRadioGroup'");
    target.mainRadioGroup = finder.castView(view, R.id.main_activity_radio_group, "field 'mainRadioGroup'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mainRadioGroup = null;
    target.viewPager = null;
  }
}
