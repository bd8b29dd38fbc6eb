package com.dalmeto.kysj.auth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginPwdTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPwdTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears the password error left by the focus check.
        activity.pwdLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s; an empty password disables login whatever the phone check
        // said, and a password enables it only once the phone has passed its check.
        if (TextUtils.isEmpty(activity.upwd.getText().toString())) {
            activity.loginBtn.setEnabled(false);
        } else {
            activity.pwdLayout.setErrorEnabled(false);
            if (activity.phoneValid) {
                activity.loginBtn.setEnabled(true);
            }
        }
    }
}
