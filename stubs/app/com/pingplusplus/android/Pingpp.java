package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Stand-in for the Ping++ billing SDK (not the real SDK, which cannot be had here). No payment is
 * ever made: createPayment answers the activity, through its onActivityResult with
 * {@link #REQUEST_CODE_PAYMENT} and RESULT_OK, with the extra "pay_result" = "cancel" (unpaid).
 * Only a test's own call to {@link #setStandInResult(String)} may choose another answer.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    private static final String TAG = "PingppStandIn";

    private static String standInResult = "cancel";

    /**
     * For tests only: the "pay_result" the next payments answer ("success", "fail", "cancel",
     * "invalid").
     */
    public static void setStandInResult(String payResult) {
        standInResult = payResult;
    }

    public static void createPayment(final Activity activity, String charge) {
        if (PingppLog.DEBUG) {
            Log.d(TAG, "createPayment " + charge);
        }
        final Intent data = new Intent();
        // Only pay_result is put here, whereas the real SDK's result also carries error_msg and
        // extra_msg, so reading those gives null here.
        data.putExtra("pay_result", standInResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected; the real SDK reaches it through its own
                    // payment screen's result.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    Log.e(TAG, "cannot answer the payment", e);
                }
            }
        });
    }
}
