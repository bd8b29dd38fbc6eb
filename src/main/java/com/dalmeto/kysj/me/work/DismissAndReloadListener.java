/*
 * Dismisses the clicked dialog, then calls the work details activity's requestCancelPackage, so
 * the confirmation closes before that request begins.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;

class DismissAndReloadListener implements DialogInterface.OnClickListener {
    final MyWorkDetailsActivity activity;

    DismissAndReloadListener(MyWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestCancelPackage();
    }
}
