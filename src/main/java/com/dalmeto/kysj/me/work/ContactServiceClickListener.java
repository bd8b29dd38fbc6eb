/*
 * Forwards a view click to the work details activity's contactService. The debouncing base class
 * filters repeated clicks before doClick runs.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactServiceClickListener extends DebouncingOnClickListener {
  private final MyWorkDetailsActivity activity;

  ContactServiceClickListener(MyWorkDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.contactService();
  }
}
