/*
 * Shows a short toast while enabled is true, and nothing otherwise.
 */
package com.dalmeto.mobile.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, switched off as a whole with {@link #enabled}.
 */
public class ToastUtils {

    public static boolean enabled = true;

    public static void show(Context context, String message) {
        if (enabled) {
            // Toast.makeText needs a thread with a Looper, normally the main thread.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
