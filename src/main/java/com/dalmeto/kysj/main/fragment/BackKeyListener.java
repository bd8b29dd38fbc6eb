/*
 * Handles keys on a dialog. Back closes it, cancels requests tagged with HomeFragment.TAG and is
 * reported as handled; any other key returns false so default handling still runs.
 */
package com.dalmeto.kysj.main.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalmeto.mobile.okhttp.OkHttpUtils;

class BackKeyListener implements DialogInterface.OnKeyListener {
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean handled;
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         dialog.dismiss();
         OkHttpUtils.getInstance().cancelTag(HomeFragment.TAG);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}
