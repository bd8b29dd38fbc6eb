/*
 * Writes messages to the Android log under the tag KYSJ; debug is a public flag that any code can
 * switch.
 */
package com.dalmeto.mobile.util;

import android.util.Log;

/**
 * App log under one tag. log/debug/info are written only while {@link #debug} is on; warn and
 * error always.
 */
public class Logger {

    private static final String TAG = "KYSJ";

    public static boolean debug = true;

    public static void log(String message) {
        if (debug) {
            // String.valueOf turns a null message into the text "null", so Log never receives a
            // null message.
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        if (debug) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /**
     * Same level as log(): both write through Log.i.
     */
    public static void info(String message) {
        if (debug) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
