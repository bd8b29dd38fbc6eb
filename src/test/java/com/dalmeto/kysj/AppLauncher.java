/*
 * Drives the app's start the way a user sees it and prints the first real screen: the splash is
 * built and run to resumed, the looper clock is moved forward so its delayed start fires, the
 * started activity is launched, and print walks that screen's view tree.
 */
package com.dalmeto.kysj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as a user does: the backend replacement, then the manifest's launcher activity,
 * past the 3 s splash, and prints the screen now showing. Run by the README's start command.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the looper clock, not real time, so the splash's delayed work runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = follow(shadowOf(splash.get()).getNextStartedActivity());
        // A condition that is already true runs the main looper once, so work posted during launch
        // has run.
        waitFor(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Skips hidden views and everything under them; prints each visible non-empty text, depth
        // first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
