/*
 * Checks the phone field when it loses focus and keeps the login button in step with the result.
 * Gaining focus only hides the error. Losing focus runs AppUtil.isValidPhone on the current text,
 * records the outcome in phoneValid, and either clears the error or shows it. The button is
 * enabled only when pwdValid is already true.
 */
package com.dalmeto.kysj.auth;

import android.view.View;

import com.dalmeto.kysj.util.AppUtil;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.phoneLayout.setErrorEnabled(false);
        } else {
            if (AppUtil.isValidPhone(activity.phone.getText().toString())) {//验证手机号码
                activity.phoneLayout.setErrorEnabled(false);
                // Login is enabled only when phoneValid and pwdValid are both true; each focus
                // listener sets its own flag.
                activity.phoneValid = true;
                if(activity.phoneValid&&activity.pwdValid){
                    activity.loginBtn.setEnabled(true);
                }
            } else {
                activity.phoneLayout.setErrorEnabled(true);
                activity.phoneLayout.setError("请输入正确的手机号");
                activity.phoneValid = false;
                // A failed check disables the button at once, even if the password check or the
                // text watcher had enabled it earlier.
                activity.loginBtn.setEnabled(false);
            }
        }
    }
}
