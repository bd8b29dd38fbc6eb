package com.dalmeto.kysj.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to SetActivity.advice(); Butter Knife drops repeat clicks arriving
 * before the next frame.
 */
class AdviceClickListener extends DebouncingOnClickListener {
    final SetActivity$$ViewBinder binder;
    private final SetActivity target;

    AdviceClickListener(SetActivity$$ViewBinder viewBinder, SetActivity activity) {
        super();
        binder = viewBinder;
        target = activity;
    }

   @Override
   public void doClick(View view) {
       target.advice();
   }
}
