/*
 * Keeps a process-wide list of activities that callers add and remove, with no locking.
 * finishAll() walks the list newest first, finishes each activity not already finishing, then
 * empties the list. exitApp() only calls finishAll(); the context is not used.
 */
package com.dalmeto.mobile.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created, so that all of them can be closed at once.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    /**
     * Duplicates are allowed; removeActivity drops only the first matching entry.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, the newest first.
     */
    public void finishAll() {
        // Works on a copy, so the loop is unaffected if the list changes while activities are
        // finishing.
        List<Activity> open = new ArrayList<Activity>(activities);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            // Skips activities already finishing, so finish() is not called on them a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Leaves the app by closing all its screens; the process itself is left to the system.
     */
    public void exitApp(Context context) {
        finishAll();
    }
}
