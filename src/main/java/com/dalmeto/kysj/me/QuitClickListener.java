/*
 * Passes each debounced click on the view it is set on to quit() on the SetActivity given at
 * construction.
 */
package com.dalmeto.kysj.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuitClickListener extends DebouncingOnClickListener {
    private final SetActivity target;

    QuitClickListener(SetActivity activity) {
        super();
        target = activity;
    }

   @Override
   public void doClick(View view) {
       target.quit();
   }
}
