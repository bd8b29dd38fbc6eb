/*
 * Footer click handler that advances the activity's page by one, then loads that page as a
 * load-more rather than a refresh.
 */
package com.dalmeto.kysj.me.msg;

import android.view.View;

class FooterMoreClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    FooterMoreClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.page += 1;
        activity.loadData(false);
    }
}
