/*
 * Fluent collector of a request's URL, parameters and three callbacks, which build() turns into a
 * RestClient. Only code inside this package can create one. Every setter returns the same builder;
 * calling url or a callback setter again replaces the earlier value, and params with an existing
 * key overwrites it.
 */
package com.tortavo.classcommonlib.net;

import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;

import java.util.HashMap;
import java.util.Map;

public class RestClientBuilder {
    private String mUrl;
    private final Map<String, Object> PARAMS = new HashMap<>();
    private ISuccess mSuccess;
    private IError mError;
    private IFailure mFailure;

    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        PARAMS.put(key, value);
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    public final RestClientBuilder failure(IFailure failure) {
        this.mFailure = failure;
        return this;
    }

    public final RestClient build() {
        // Only the URL, the parameter map and the three callbacks are passed on; every other
        // RestClient argument is null.
        return new RestClient(mUrl, PARAMS, null, mSuccess, mError, mFailure, null, null, null,
                null, null, null, null);
    }
}
