/*
 * Handler for the footer's load-more text: moves WorkFragment on one page and asks for it without
 * clearing the list, as onLoadMore does.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
   final WorkFragment workFragment;

   LoadMoreClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   public void onClick(View v) {
      workFragment.page++;
      workFragment.loadJobs(false);
   }
}
