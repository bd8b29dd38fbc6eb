package com.dalmeto.kysj.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.AppTestCase;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the browsing tests: list rows, row taps and pulls. */
public abstract class BrowseTestCase extends AppTestCase {

    /** The jobs a list shows, in order (headers and footers left out). */
    protected static List<Job> rows(ListView list) {
        List<Job> jobs = new ArrayList<Job>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Job) {
                jobs.add((Job) adapter.getItem(i));
            }
        }
        return jobs;
    }

    protected static List<Long> ids(ListView list) {
        List<Long> ids = new ArrayList<Long>();
        for (Job j : rows(list)) {
            ids.add(j.getJobId());
        }
        return ids;
    }

    /** Taps the row at the adapter position, past the app's one-second guard against rapid clicks. */
    protected static void tapRow(ListView list, int position) throws Exception {
        nextTap();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the layout down: runs the refresh listener that the screen registered on it. */
    protected static void pullDown(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Drags the list up at its end, as the user pulls up to load more. */
    protected static void pullUp(RefreshLayout layout, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Adds n published copies of a job of the data file, each with a new id. */
    protected void addJobs(long templateId, int n) {
        Job template = server.store().job(templateId);
        for (int i = 0; i < n; i++) {
            Job j = server.store().copy(template, Job.class);
            j.setJobId(server.store().nextId());
            j.setName(template.getName() + " " + (i + 2));
            server.store().jobs.put(j.getJobId(), j);
        }
    }
}
