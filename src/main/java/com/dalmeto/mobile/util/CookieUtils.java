/*
 * Static helpers that open the private preferences file kysj_cookie on each call and read, write
 * or remove single string and boolean entries in it. Every write is committed before the helper
 * returns.
 */
package com.dalmeto.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local key/value store of the app (session id, user id, phone, flags), kept in one
 * SharedPreferences file.
 */
public class CookieUtils {

    private static final String PREFS_NAME = "kysj_cookie";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // A key last written with put() holds a String, and reading it here throws
        // ClassCastException.
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // commit() writes to disk before returning and blocks the calling thread; its success flag
        // is ignored.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void putParam(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }
}
