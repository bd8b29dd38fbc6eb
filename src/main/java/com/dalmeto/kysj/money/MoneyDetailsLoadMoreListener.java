/*
 * Load-more callback for RefreshLayout. It increments MoneyDetailsActivity.page first, so the page
 * is already advanced when loadFinance(false) runs; for example, 1 becomes 2.
 */
package com.dalmeto.kysj.money;

import com.dalmeto.kysj.widget.refresh.RefreshLayout;

class MoneyDetailsLoadMoreListener implements RefreshLayout.OnLoadListener {
  final MoneyDetailsActivity activity;

  MoneyDetailsLoadMoreListener(MoneyDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore() {
    activity.page++;
    activity.loadFinance(false);
  }
}
