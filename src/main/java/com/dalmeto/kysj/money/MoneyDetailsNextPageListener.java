/*
 * Click handler with the same steps as the load-more listener: page is incremented, then
 * loadFinance(false) runs on MoneyDetailsActivity.
 */
package com.dalmeto.kysj.money;

import android.view.View;

class MoneyDetailsNextPageListener implements View.OnClickListener {
  final MoneyDetailsActivity activity;

  MoneyDetailsNextPageListener(MoneyDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
     activity.page++;
     activity.loadFinance(false);
  }
}
