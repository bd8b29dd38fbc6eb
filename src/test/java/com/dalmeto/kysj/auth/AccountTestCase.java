package com.dalmeto.kysj.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.SplashActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.mobile.util.CookieUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Helpers of the account tests: the app started as a returning user does, the stored values, and
 * taps that the app's rapid-click guard (one second of real time) lets through.
 */
abstract class AccountTestCase extends AppTestCase {

    /** Starts the app at its launcher, past the splash, and opens the Me tab. */
    static MainActivity startApp() throws Exception {
        CookieUtils.putParam(RuntimeEnvironment.getApplication(), "is_first_in", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) follow(shadowOf(splash).getNextStartedActivity());
        click(main, R.id.id_indicator_three);
        return main;
    }

    /** Clicks a view of the screen and launches the screen that the click starts. */
    static Activity open(Activity activity, int id) throws Exception {
        tap(activity, id);
        return follow(waitForStarted(activity));
    }

    /** A tap a while after the last one, so that AppUtil.isRapidClick lets it through. */
    static void tap(Activity activity, int id) throws Exception {
        later();
        click(activity, id);
    }

    static void later() throws Exception {
        Field last = AppUtil.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    static void logIn(String phone, String password) throws Exception {
        later();
        login(phone, password);
    }

    static String cookie(String key) {
        return CookieUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static void setCookie(String key, String value) {
        CookieUtils.put(RuntimeEnvironment.getApplication(), key, value);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
