package com.dalmeto.kysj.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to SetActivity.help(); repeat clicks arriving before the next frame
 * are dropped.
 */
class HelpClickListener extends DebouncingOnClickListener {
    final SetActivity$$ViewBinder binder;
    private final SetActivity target;

    HelpClickListener(SetActivity$$ViewBinder viewBinder, SetActivity activity) {
        super();
        binder = viewBinder;
        target = activity;
    }

   @Override
   public void doClick(View view) {
       target.help();
   }
}
