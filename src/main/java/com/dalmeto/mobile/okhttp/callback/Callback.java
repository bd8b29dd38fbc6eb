/*
 * Extended for each request to turn the response body into T and to receive either that value or
 * the error.
 */
package com.dalmeto.mobile.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of one request. parseNetworkResponse runs on OkHttp's thread with a 2xx response; its
 * result goes to onResponse on the main thread. A failed call, a non-2xx response or an exception
 * from parseNetworkResponse goes to onError on the main thread.
 */
public abstract class Callback<T> {

    /**
     * The response is closed right after this returns, so the body must be read here; id is always
     * 0, as RequestCall.execute passes it.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
