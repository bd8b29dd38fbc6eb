/*
 * Mirrors the phone field into RegisterActivity.savedPhone after every edit, so the activity can
 * read the latest text without querying the view. The other two callbacks are left empty.
 */
package com.dalmeto.kysj.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the number typed in the phone field in the activity's savedPhone.
 */
class RegisterPhoneWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the whole current text each time, so a field that has been cleared stores an
        // empty string rather than null.
        activity.savedPhone = s.toString();
    }
}
