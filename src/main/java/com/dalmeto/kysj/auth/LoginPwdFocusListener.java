/*
 * Checks the password length when the field loses focus and records the result in pwdValid. A
 * failure shows an error and disables login. A pass re-enables the button only if phoneValid is
 * also set.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

class LoginPwdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPwdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocous) {
        if (hasFocous) {
            activity.pwdLayout.setErrorEnabled(false);
        } else {
            String password = activity.upwd.getText().toString();
            // 密码长度须在6到16位之间
            if (password.length() >= 6 && password.length() <= 16) {
                activity.pwdLayout.setErrorEnabled(false);
                activity.pwdValid = true;
                if(activity.phoneValid&&activity.pwdValid){
                    activity.loginBtn.setEnabled(true);
                }
            } else {
                activity.pwdLayout.setErrorEnabled(true);
                activity.pwdLayout.setError("请输入正确的密码");
                activity.pwdValid = false;
                activity.loginBtn.setEnabled(false);
            }
        }
    }
}
