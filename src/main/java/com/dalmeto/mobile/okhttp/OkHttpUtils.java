/*
 * Holds the process-wide OkHttpClient and a Handler on the main looper in one lazily made
 * singleton. Builders made by post() and get() produce RequestCall objects, which fetch this
 * instance at execute time to run the call and to post callbacks through the delivery handler. A
 * request executed before initClient() makes getInstance() create a default client. initClient()
 * then replaces the instance, and only later requests use the new one.
 */
package com.dalmeto.mobile.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dalmeto.mobile.okhttp.builder.GetBuilder;
import com.dalmeto.mobile.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP helper: one shared OkHttpClient, request builders, and cancelling by tag.
 * Callbacks are answered on the main thread through {@link #getDelivery()}.
 */
public class OkHttpUtils {

    /**
     * volatile, so the double-checked read in getInstance() sees a fully constructed instance.
     */
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private final Handler delivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client is replaced by a plain default OkHttpClient.
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
        // Bound to the main looper whichever thread builds the instance, so callbacks always land
        // on the main thread.
        this.delivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Sets the client that every request uses. Called once, when the application starts.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces any instance made before, including a default one from getInstance().
            instance = new OkHttpUtils(okHttpClient);
        }
        return instance;
    }

    /**
     * The shared instance; a default client is made if none was set.
     */
    public static OkHttpUtils getInstance() {
        // The unlocked check keeps the common path free of locking; the second check inside stops
        // two threads from both creating an instance.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    /**
     * A form POST; multipart when files are added.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Main-thread handler that delivers onResponse/onError.
     */
    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels the queued and the running calls whose request carries this tag.
     */
    public void cancelTag(Object tag) {
        // A null tag matches nothing, so the method returns at once.
        if (tag == null) {
            return;
        }
        // Both lists are searched, because queued calls have not started and running ones are in
        // flight; a cancelled call reaches its Callback as onError.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
