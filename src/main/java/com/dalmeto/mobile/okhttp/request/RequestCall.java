/*
 * Wraps a request builder and runs it asynchronously on the shared OkHttpClient from OkHttpUtils.
 * execute() builds the okhttp Request, enqueues it and routes every outcome through sendError or
 * sendResponse. Both post to the main-thread delivery handler, one of them for each outcome.
 * Timeouts set here apply only to this call, through a client derived from the shared one.
 */
package com.dalmeto.mobile.okhttp.request;

import android.os.Handler;

import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.okhttp.builder.OkHttpRequestBuilder;
import com.dalmeto.mobile.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * One request ready to run, with optional per-call timeouts in milliseconds.
 */
public class RequestCall {

    private final OkHttpRequestBuilder builder;

    /**
     * Timeouts in milliseconds; 0, the default, or any negative value keeps the shared client's
     * setting.
     */
    private long connTimeOut;

    private long readTimeOut;

    private long writeTimeOut;

    public RequestCall(OkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    /**
     * Enqueues the request; the callback is answered as described in {@link Callback}.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        // Every callback of this call gets id 0.
        final int id = 0;
        final Call call;
        try {
            // The client and the request are both made here, so a builder change after build() but
            // before execute() still counts.
            call = buildClient(okHttpUtils.getOkHttpClient()).newCall(builder.buildRequest());
        } catch (final Exception e) {
            // e.g. a null form value or a malformed url: the request cannot be made.
            sendError(okHttpUtils.getDelivery(), null, e, callback, id);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(okHttpUtils.getDelivery(), call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled, for example through cancelTag, after its response arrived
                    // still ends in onError, never onResponse.
                    if (call.isCanceled()) {
                        sendError(okHttpUtils.getDelivery(), call, new IOException("Canceled"), callback, id);
                        return;
                    }
                    // isSuccessful means a 2xx code; a 404, for example, is reported as an
                    // IOException naming that code.
                    if (!response.isSuccessful()) {
                        sendError(okHttpUtils.getDelivery(), call,
                                new IOException("request failed, response code is: " + response.code()), callback, id);
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    sendResponse(okHttpUtils.getDelivery(), result, callback, id);
                } catch (Exception e) {
                    sendError(okHttpUtils.getDelivery(), call, e, callback, id);
                } finally {
                    // Closing the response in every branch releases its connection back to the
                    // client.
                    response.close();
                }
            }
        });
    }

    private OkHttpClient buildClient(OkHttpClient client) {
        // With no override set, the shared client is used as is and no new client is built for the
        // call.
        if (connTimeOut <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return client;
        }
        // newBuilder keeps the shared client's dispatcher and connection pool, so cancelTag on the
        // shared client still reaches this call. For example, connTimeOut(5000) alone gives a 5 s
        // connect timeout and leaves the read and write timeouts unchanged.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        if (connTimeOut > 0) {
            clientBuilder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            clientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            clientBuilder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return clientBuilder.build();
    }

    private static <T> void sendError(Handler delivery, final Call call, final Exception e,
                                      final Callback<T> callback, final int id) {
        // Posting to the main looper makes onError run on the main thread, whichever thread
        // reported it.
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private static <T> void sendResponse(Handler delivery, final T result,
                                         final Callback<T> callback, final int id) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }
}
