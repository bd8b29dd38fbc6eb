/*
 * Gives every app test the same harness: a fresh backend replacement is started before each test
 * and stopped after it, and helpers drive the app as a user would through Robolectric's main
 * looper. Most helpers end by running the looper, so work the app posted has run before the test
 * checks anything; waitFor polls it with real-time pauses so answers from the backend thread can
 * arrive. Several helpers reach private fields by reflection to reset static click guards and to
 * swap a server endpoint.
 */
package com.dalmeto.kysj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeto.kysj.auth.LoginActivity;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Endpoint;

/**
 * Base of the app's tests: the backend replacement runs in-process on the port that the manifest
 * names, each test with a fresh copy of its data, and the main looper is run until the app's
 * callbacks have come.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Set anew by startServer for each test.
     */
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(8090);
        // ButterKnife turns clicks back on in a runnable that the last test's looper may not have run
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, hence the null receiver; setting it true lets the first click of
        // this test through.
        clicks.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the row at the adapter position, past the app's one-second guard against rapid clicks. */
    protected static void tapRow(ListView list, int position) throws Exception {
        nextTap();
        // Scrolls the row into place; the 50 ms of looper time lets the list lay it out before the
        // click.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one; e.g. position 12 with row 10 first visible is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the layout down: runs the refresh listener that the screen registered on it. */
    protected static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener field; if the screen registered none, the cast value is null
        // and the call below throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turns the spinner on first, as a real pull does before the listener runs.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Drags the list up at its end, as the user pulls up to load more. */
    protected static void pullUp(RefreshLayout layout, ListView list) {
        // Scrolls to the last item so the drag starts at the end of the list.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        // One gesture sharing one down time: the finger goes from y 400 to 250 to 100, 300 px
        // upward over 20 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Makes the endpoint's next call fail (HTTP 500, which the app takes as a failed request, as it
     * does a dropped connection); the calls after it are answered again.
     */
    @SuppressWarnings("unchecked")
    protected void failOnce(String name) throws Exception {
        Field map = BackendServer.class.getDeclaredField("endpoints");
        map.setAccessible(true);
        // Keeps the endpoint's current handler from the private map, to be put back.
        Endpoint real = ((Map<String, Endpoint>) map.get(server)).get(name);
        // The replacement re-registers the kept handler before throwing, so exactly one call fails
        // and later calls reach the kept one.
        server.register(name, r -> {
            server.register(name, real);
            throw new IOException("connection dropped");
        });
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Deadline in real time, not looper time, since backend answers arrive on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before each check, so even a condition already true gets one idle
            // first; a condition still false after the deadline fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The pause lets background threads progress; about 500 rounds fit in ten seconds.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the latest toast has the given text. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the activity has started another one, and returns its intent. */
    protected static Intent waitForStarted(Activity activity) throws Exception {
        // peek leaves the intent queued, so the get below takes this one and a later call sees the
        // following start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Gives the intent an explicit component, which follow reads back.
        intent.setClassName("com.dalmeto.kysj", type.getName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup drives the activity through create, start and resume until it is visible.
        return controller.setup().get();
    }

    /** Launches the activity that another one has started, as the system would. */
    protected static Activity follow(Intent intent) throws Exception {
        // Needs an explicit intent; with no component, getComponent returns null and the next line
        // throws.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Sets the text directly on the field; no key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * AppUtil.isRapidClick refuses a second tap within a second of real time (a static, so also
     * the last tap of the test before): lets the next tap pass.
     */
    protected static void nextTap() {
        try {
            Field lastClick = AppUtil.class.getDeclaredField("lastActionTime");
            lastClick.setAccessible(true);
            // Zero puts the last tap far in the past, so the next guarded tap passes.
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /** Clicks a view as a user does, a while after the last click (AppUtil.isRapidClick). */
    protected static void click(View view) {
        nextTap();
        view.performClick();
        // Runs what the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks a view of the screen and launches the screen that the click starts. */
    protected static Activity open(Activity activity, int id) throws Exception {
        click(activity, id);
        // Waits for the start the click caused, then launches it.
        return follow(waitForStarted(activity));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** MainActivity, with its 我 tab tapped and showing. */
    protected static MainActivity meTab() throws Exception {
        return meTab(launch(MainActivity.class));
    }

    protected static MainActivity meTab(MainActivity main) throws Exception {
        click(main, R.id.id_indicator_three);
        // The tab counts as showing once its name view exists and is shown.
        waitFor(() -> main.findViewById(R.id.me_name) != null && main.findViewById(R.id.me_name).isShown());
        return main;
    }

    /** The fragment of the given type among the screen's fragments (its tabs). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's order; no match fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of a screen, under the id that the app's job and partner lists share. */
    protected static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.high_work_recycleview);
    }

    protected static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.high_work_recycleview);
    }

    /** Runs the looper until the latest dialog (the screen's loading dialog) is gone. */
    protected static void waitForLoaded() throws Exception {
        // Looks only at the latest dialog: the wait ends when there is none or it is no longer
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The dialog showing last (the app's support-library AlertDialogs). */
    protected static AlertDialog dialog() {
        // Casts, so a dialog of another type throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A dialog's message, or null when it has none. */
    protected static String message(Dialog dialog) {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        // Null when the dialog has no message view.
        return message == null ? null : message.getText().toString();
    }

    /** Presses a button of the dialog (OK, CANCEL) as the user does. */
    protected static void press(AlertDialog dialog, int which) {
        // Goes through click, so the rapid-tap guard is reset and the looper is run.
        click(dialog.getButton(which));
    }

    protected static final int OK = DialogInterface.BUTTON_POSITIVE;
    protected static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;

    /** Logs in through the login screen, as the user does. */
    protected static void login(String phone, String password) throws Exception {
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.edt_phone, phone);
        type(activity, R.id.edt_password, password);
        click(activity, R.id.login);
        // The login screen finishing is the sign of success; a refused login keeps it open and
        // waitFor fails after ten seconds.
        waitFor(activity::isFinishing);
    }
}
