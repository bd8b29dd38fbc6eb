/*
 * Dismisses the clicked dialog, then calls the work details activity's requestCancelSignUp, so the
 * confirmation closes before the request starts.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    final MyWorkDetailsActivity activity;

    DismissAndRefreshListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestCancelSignUp();
    }
}
