package com.pellavia.yinji.http;

import com.tortavo.classcommonlib.api.Api;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests with a BaseUrlName header have it removed and their URL rebuilt from three values of
 * the chosen base URL: BASE_URL_PHOTO chooses the app's server (a setting: see Api), any other
 * name keeps the request's own. Requests without it pass unchanged.
 */
public class BaseUrlSwitchInterceptor implements Interceptor {
    public static final String EMPTY_PATH = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        HttpUrl oldUrl = oldRequest.url();
        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        List<String> values = oldRequest.headers("BaseUrlName");
        if (values != null && values.size() > 0) {
            newRequestBuilder.removeHeader("BaseUrlName");

            HttpUrl baseUrl;
            // Only the first header value is checked, by exact match.
            if ("BASE_URL_PHOTO".equals(values.get(0))) {
                baseUrl = HttpUrl.parse(Api.getServerUrl());
            } else {
                baseUrl = oldUrl;
            }
            HttpUrl newUrl = oldUrl.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();
            return chain.proceed(newRequestBuilder.url(newUrl).build());
        }
        return chain.proceed(oldRequest);
    }
}
