/*
 * Switch handler that picks the server environment. It stores the checked state as the boolean
 * app_server_mode through CookieUtils and updates test_text to match. On both branches the stored
 * value is written before KYSJApplication.initServerUrls() runs.
 */
package com.dalmeto.kysj.auth;

import android.widget.CompoundButton;

import com.dalmeto.kysj.KYSJApplication;
import com.dalmeto.mobile.util.CookieUtils;

class ServerModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    ServerModeCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.test_text.setText("测试环境已经开启");
            CookieUtils.putParam(activity, "app_server_mode", true);
        } else {
            CookieUtils.putParam(activity, "app_server_mode", false);
            activity.test_text.setText("正式环境已经开启");
        }
        ((KYSJApplication) activity.getApplication()).initServerUrls();
    }
}
