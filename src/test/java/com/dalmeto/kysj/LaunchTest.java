/*
 * Checks the app's start paths and two shared widgets: the first start goes from splash to the
 * welcome pages and then to the main screen, a later start skips the welcome pages, a double back
 * press closes the main screen, and the loading view switches from its spinner to an error with a
 * retry label.
 */
package com.dalmeto.kysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.dalmeto.kysj.entity.LoadingState;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.util.LoadingView;
import com.dalmeto.kysj.welcome.WelcomeActivity;
import com.dalmeto.mobile.util.CookieUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTestCase {

    /**
     * Advances the looper clock by the splash delay, asserts the splash finished, and takes the
     * intent it started.
     */
    private Intent startApp() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsWelcomeThenMainAndLaterStartsGoStraightToMain() throws Exception {
        Intent next = startApp();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = (WelcomeActivity) follow(next);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.activity_welcome_viewpager);
        // Pages through the welcome pager so the last page is built and its start button shown.
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the button on a visible page is pressed; those of the other pages stay hidden.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.welcome_start_button);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        // Pressing start stores the first-start flag as false, which is why the second startApp
        // below leads to the main screen.
        assertFalse(CookieUtils.getBoolean(welcome, "is_first_in", true));
        MainActivity main = (MainActivity) follow(shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
        // The main screen must hold three tab buttons and three pages.
        assertEquals(3, ((RadioGroup) main.findViewById(R.id.main_activity_radio_group)).getChildCount());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());

        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void doubleBackOnMainExits() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The first back press only shows the press-again toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadingViewShowsLoadingThenAnError() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        view.setState(LoadingState.STATE_LOADING);
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading_layout).getVisibility());
        // The timeout state hides the spinner layout and shows the error message and retry texts.
        view.setState(LoadingState.STATE_OUTTIME);
        assertEquals(View.GONE, view.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("连接超时", text(view, R.id.error_message));
        assertEquals("点击重试", text(view, R.id.retry_button));
    }
}
