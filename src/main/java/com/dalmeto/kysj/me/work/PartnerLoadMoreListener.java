/*
 * Click handler that raises the activity's shared pageNumber by one before calling
 * loadPartners(false), so that request asks for the following page.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;

/**
 * Loads the next page of partners.
 */
class PartnerLoadMoreListener implements View.OnClickListener {

    final MyPartnerActivity activity;

    PartnerLoadMoreListener(MyPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageNumber++;
        activity.loadPartners(false);
    }
}
