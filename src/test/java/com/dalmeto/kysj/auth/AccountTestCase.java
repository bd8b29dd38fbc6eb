/*
 * Gives the account tests static access to the app's saved key-value settings and the latest
 * toast, plus a way to reach the Me tab as a returning user. startApp saves the first-run flag
 * before the splash is built, advances the main looper past the splash's delay, and then follows
 * the screen the splash started.
 */
package com.dalmeto.kysj.auth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.SplashActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.mobile.util.CookieUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the account tests: the app started as a returning user does, and the stored values. */
abstract class AccountTestCase extends AppTestCase {

    /** Starts the app at its launcher, past the splash, and opens the Me tab. */
    static MainActivity startApp() throws Exception {
        // Saved before the splash is built, so that the splash starts as it does for a returning
        // user.
        CookieUtils.putParam(RuntimeEnvironment.getApplication(), "is_first_in", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let the splash's delayed start of the next screen run, so
        // getNextStartedActivity has an intent to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return meTab((MainActivity) follow(shadowOf(splash).getNextStartedActivity()));
    }

    static String cookie(String key) {
        // Returns the empty string for a key that was never saved.
        return CookieUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static void setCookie(String key, String value) {
        CookieUtils.put(RuntimeEnvironment.getApplication(), key, value);
    }

    /**
     * Only the text of the latest toast is returned, so a repeat of an earlier toast with the same
     * text cannot be told apart from it.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
