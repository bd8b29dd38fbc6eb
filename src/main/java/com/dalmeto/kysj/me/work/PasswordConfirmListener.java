/*
 * When a dialog button is clicked, reads a password from an EditText. If it is non-empty, it is
 * stored on the work details activity and the password sign-up request starts.
 */
package com.dalmeto.kysj.me.work;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final MyWorkDetailsActivity activity;
    private final EditText text;

    PasswordConfirmListener(MyWorkDetailsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input shows a toast and returns without dismissing, storing or requesting
        // anything.
        if ("".equals(text.getText().toString())) {
            Toast.makeText(activity, "口令不能为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.password = text.getText().toString();
            dialog.dismiss();
            activity.requestSignUpWithPassword();
        }
    }
}
