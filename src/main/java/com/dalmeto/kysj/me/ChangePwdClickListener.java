/*
 * Passes each debounced click on the view it is set on to changePwd() on the SetActivity given at
 * construction.
 */
package com.dalmeto.kysj.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdClickListener extends DebouncingOnClickListener {
    private final SetActivity target;

    ChangePwdClickListener(SetActivity activity) {
        super();
        target = activity;
    }

   @Override
   public void doClick(View view) {
       target.changePwd();
   }
}
