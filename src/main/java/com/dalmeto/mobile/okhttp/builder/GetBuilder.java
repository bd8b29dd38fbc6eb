/*
 * Fluent builder for a GET: url and tag are stored, and build() wraps the builder in a
 * RequestCall, which calls buildRequest() only when executed.
 */
package com.dalmeto.mobile.okhttp.builder;

import com.dalmeto.mobile.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Builds a plain GET of the given url.
 */
public class GetBuilder extends OkHttpRequestBuilder {

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    @Override
    public Request buildRequest() {
        // An unusable url makes Request.Builder throw here; RequestCall.execute catches that and
        // reports it through onError.
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
