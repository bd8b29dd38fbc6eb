/*
 * Forwards a click on the save button to AdviceActivity.save through ButterKnife's debouncing
 * listener, which ignores repeat clicks that arrive in quick succession.
 */
package com.dalmeto.kysj.me.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
  private final AdviceActivity target;

  SaveClickListener(AdviceActivity target) {
    super();
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.save();
  }
}
