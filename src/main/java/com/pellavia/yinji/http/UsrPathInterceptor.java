/*
 * Rewrites every path under "/api/" that is not already under "/api/usr/" so that it starts with
 * "/api/usr/", leaving the host, the query and all other paths alone.
 */
package com.pellavia.yinji.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UsrPathInterceptor implements Interceptor {
    private static final String API_PREFIX = "/api/";
    private static final String USR_API_PREFIX = "/api/usr/";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String path = url.encodedPath();

        if (path.startsWith(API_PREFIX) && !path.startsWith(USR_API_PREFIX)) {
            HttpUrl usrUrl = url.newBuilder()
                    .encodedPath(path.replaceFirst(API_PREFIX, USR_API_PREFIX))
                    .build();
            Request usrRequest = request.newBuilder()
                    .url(usrUrl)
                    .build();
            return chain.proceed(usrRequest);
        }

        return chain.proceed(request);
    }
}
