/*
 * Connects HomeFragment's five view fields to views in the inflated layout and clears them again.
 * bind looks each view up by resource id, fails if it is absent, and casts it to the field's type;
 * unbind resets the same fields to null.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing view or a failed cast is
    // reported against that field.
    view = finder.findRequiredView(source, R.id.home_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.home_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_recyclerView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.home_recyclerView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.location_city, "field 'city'");
    target.city = finder.castView(view, R.id.location_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
    target.locationLayout = finder.castView(view, R.id.location_layout, "field 'locationLayout'");
    view = finder.findRequiredView(source, R.id.headerRightButton, "field 'scannerImgBtn'");
    target.scannerImgBtn = finder.castView(view, R.id.headerRightButton, "field 'scannerImgBtn'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment holds no view references once its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.city = null;
    target.locationLayout = null;
    target.scannerImgBtn = null;
  }
}
