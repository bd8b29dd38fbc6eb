/*
 * Finishes the given activity once five minutes pass without a call to onActivity(). It keeps one
 * scheduled task on a single daemon timer thread. Each onActivity() cancels the pending task and
 * schedules a new one, so only the newest countdown can fire. shutdown() cancels the task and
 * stops the executor for good, after which onActivity() schedules nothing.
 */
package com.dalmeto.kysj.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan, so the camera is not left running.
 * onActivity() starts the five minutes again.
 */
public final class InactivityTimer {

    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    /**
     * Daemon threads, so a pending countdown never holds up exit of the VM.
     */
    private final ScheduledExecutorService inactivityTimer =
            Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    private final Activity activity;
    /**
     * The one pending countdown, or null once cancelled.
     */
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        cancel();
        // Scheduling on a shut-down executor throws RejectedExecutionException, so after
        // shutdown() this does nothing.
        if (!inactivityTimer.isShutdown()) {
            inactivityFuture = inactivityTimer.schedule(new FinishRunnable(),
                    INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void shutdown() {
        cancel();
        inactivityTimer.shutdown();
    }

    private void cancel() {
        if (inactivityFuture != null) {
            // true interrupts the task if it is already running.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }

    private final class FinishRunnable implements Runnable {
        @Override
        public void run() {
            // The task runs on the timer thread; finish() is handed to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    private static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    }
}
