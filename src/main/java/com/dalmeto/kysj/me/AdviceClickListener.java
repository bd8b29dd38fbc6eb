/*
 * Passes each debounced click on the view it is set on to advice() on the SetActivity given at
 * construction.
 */
package com.dalmeto.kysj.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdviceClickListener extends DebouncingOnClickListener {
    private final SetActivity target;

    AdviceClickListener(SetActivity activity) {
        super();
        target = activity;
    }

   @Override
   public void doClick(View view) {
       target.advice();
   }
}
