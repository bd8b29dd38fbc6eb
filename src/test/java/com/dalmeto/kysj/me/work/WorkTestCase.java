/*
 * Shared helpers for the job tests: they open the job details screen the way the job lists do,
 * read the rows a list adapter builds, and find and fill parts of appcompat alert dialogs. details
 * reads the job's name from the server store and then polls until the screen shows it, so callers
 * get a screen whose job has already loaded.
 */
package com.dalmeto.kysj.me.work;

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

import java.util.ArrayList;
import java.util.List;

/** Helpers of the job-action tests: the job details screen opened as the lists open it, and the app's dialogs. */
public abstract class WorkTestCase extends AppTestCase {

    /** Opens a job's details as the job lists do, and waits until the job is shown. */
    protected MyWorkDetailsActivity details(long jobId) throws Exception {
        String name = server.store().job(jobId).getName();
        Intent intent = new Intent();
        // The id travels as a string, so job 106 becomes "106".
        intent.putExtra("work_details_id", jobId + "");
        intent.putExtra("work_name", name);
        MyWorkDetailsActivity activity = launch(MyWorkDetailsActivity.class, intent);
        waitFor(() -> name.equals(text(activity, R.id.work_name)));
        return activity;
    }

    protected static MainActivity main() {
        return launch(MainActivity.class);
    }

    /** The titles of the rows a job list shows. */
    protected static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only adapter items that are Job entries count, so rows of any other kind are
            // skipped. getView with no recycled view builds a fresh row to read the title from.
            if (adapter.getItem(i) instanceof Job) {
                View row = adapter.getView(i, null, list);
                titles.add(text(row, R.id.work_title));
            }
        }
        return titles;
    }

    protected static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Types into the text field that a dialog holds. */
    protected static void typeInto(AlertDialog dialog, String text) {
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search that checks a view before its children and returns the first view of
        // the type. It returns null when nothing under the root matches, so typeInto needs a
        // dialog that holds a text field.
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
}
