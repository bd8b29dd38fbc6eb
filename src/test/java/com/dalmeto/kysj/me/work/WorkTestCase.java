package com.dalmeto.kysj.me.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.main.MainActivity;
import com.dalmeto.kysj.util.AppUtil;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the job-action tests: the job details screen opened as the lists open it, taps that
 * AppUtil.isRapidClick() would drop as a second tap within a second, and the app's dialogs.
 */
public abstract class WorkTestCase extends AppTestCase {

    /** Opens a job's details as the job lists do, and waits until the job is shown. */
    protected MyWorkDetailsActivity details(long jobId) throws Exception {
        String name = server.store().job(jobId).getName();
        Intent intent = new Intent();
        intent.putExtra("work_details_id", jobId + "");
        intent.putExtra("work_name", name);
        MyWorkDetailsActivity activity = launch(MyWorkDetailsActivity.class, intent);
        waitFor(() -> name.equals(text(activity, R.id.work_name)));
        return activity;
    }

    protected static MainActivity main() {
        return launch(MainActivity.class);
    }

    /** Main → Me tab, and a tap on one of its entries; returns the screen it opens. */
    protected static Activity openFromMe(int entry) throws Exception {
        MainActivity main = main();
        click(main, R.id.id_indicator_three);
        click(main, entry);
        return follow(waitForStarted(main));
    }

    /** The titles of the rows a job list shows. */
    protected static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Job) {
                View row = adapter.getView(i, null, list);
                titles.add(((TextView) row.findViewById(R.id.work_title)).getText().toString());
            }
        }
        return titles;
    }

    /** Logs in as the user does, a second after the user's last tap. */
    protected static void login(String phone, String password) throws Exception {
        resetRapidClick();
        AppTestCase.login(phone, password);
    }

    /** A user's tap: a second apart from the one before, as isRapidClick() wants. */
    protected static void tap(Activity activity, int id) throws Exception {
        resetRapidClick();
        click(activity, id);
    }

    private static void resetRapidClick() throws Exception {
        Field last = AppUtil.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog showing last (the app's support-library AlertDialogs). */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Types into the text field that a dialog holds. */
    protected static void typeInto(AlertDialog dialog, String text) {
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static final int OK = DialogInterface.BUTTON_POSITIVE;
    protected static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
}
