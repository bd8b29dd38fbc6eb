/*
 * Holds the welcome activity so that one click can store the flag, start the main screen and close
 * the guide.
 */
package com.dalmeto.kysj.welcome;

import android.content.Intent;
import android.view.View;

import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.mobile.util.CookieUtils;

/**
 * The start button on the last guide page: records that the guide has been seen, so
 * SplashActivity goes straight to MainActivity next time, and opens MainActivity.
 */
class StartButtonClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    StartButtonClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before the activity finishes, so it is stored even if the user
        // leaves at once.
        CookieUtils.putParam(activity, "is_first_in", false);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the guide off the back stack, so Back from MainActivity does not return
        // to it.
        activity.finish();
    }
}
