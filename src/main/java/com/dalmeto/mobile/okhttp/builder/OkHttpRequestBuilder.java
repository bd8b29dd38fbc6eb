/*
 * Holds the url and tag that subclasses set through their fluent setters; the tag is what
 * OkHttpUtils.cancelTag matches against.
 */
package com.dalmeto.mobile.okhttp.builder;

import okhttp3.Request;

/**
 * Common part of the request builders: the okhttp Request is made when the call is executed.
 */
public abstract class OkHttpRequestBuilder {

    protected String url;

    protected Object tag;

    /**
     * Called by RequestCall.execute on each execution, so every run gets a fresh Request.
     */
    public abstract Request buildRequest();
}
