/*
 * Reads the device's ANDROID_ID from secure settings and this package's versionName through the
 * PackageManager.
 */
package com.dalmeto.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Device and package facts.
 */
public class AppUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The versionName of the manifest, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Looks up the app's own package; a manifest without versionName gives null, which is
            // turned into an empty string.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
