/*
 * Turns login-expiry replies from the app's own server into a LoginRequiredException after the
 * request has run. A reply qualifies when it matches the base URL's scheme, host and port, its
 * path starts with "/api/usr/", and either the status is 401 or its JSON reports a failed call
 * with code 1001. Outside login, register and code paths, the listener first gets the token the
 * request carried.
 */
package com.pellavia.yinji.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public final class LoginExpiryInterceptor implements Interceptor {
    private final HttpUrl baseUrl;
    private final LoginExpiryListener expiryListener;

    public LoginExpiryInterceptor(String baseUrl, LoginExpiryListener expiryListener) {
        this.baseUrl = HttpUrl.parse(baseUrl);
        this.expiryListener = expiryListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // This is the URL as finally sent, so its path already carries the "/api/usr/" prefix
        // added by UsrPathInterceptor.
        HttpUrl actualUrl = response.request().url();
        // If the base URL cannot be parsed, baseUrl is null and every reply passes through
        // untouched.
        if (baseUrl == null
                || !baseUrl.host().equals(actualUrl.host())
                || !baseUrl.scheme().equals(actualUrl.scheme())
                || baseUrl.port() != actualUrl.port()
                || !actualUrl.encodedPath().startsWith("/api/usr/")) {
            return response;
        }

        String message = extractErrorMessage(response);
        if (response.code() != 401 && message == null) {
            return response;
        }
        boolean loginPath = isLoginPath(actualUrl.encodedPath());
        String currentToken = response.request().header("OC-U-TOKEN");
        // The body is closed before throwing, since the caller never receives this response.
        response.close();
        if (!loginPath) {
            expiryListener.onLoginExpired(currentToken == null ? "" : currentToken);
        }
        throw new LoginRequiredException(message == null ? "请登录后继续" : message, loginPath);
    }

    private boolean isLoginPath(String path) {
        // "/api/user/login" from ApiService arrives here as "/api/usr/user/login". Under
        // "/api/usr/v2/user/", "login_sms" counts as a login path and "profile" does not.
        if ("/api/usr/user/login".equals(path)) {
            return true;
        }
        if (!path.startsWith("/api/usr/v2/user/")) {
            return false;
        }
        String suffix = path.substring("/api/usr/v2/user/".length());
        return suffix.startsWith("login_") || suffix.startsWith("register_") || suffix.startsWith("code_");
    }

    private String extractErrorMessage(Response response) throws IOException {
        if (response.body() == null) return null;
        MediaType contentType = response.body().contentType();
        if (contentType == null ||
                (!"json".equals(contentType.subtype()) && !contentType.subtype().endsWith("+json"))) {
            return null;
        }
        // peekBody reads at most 65,536 bytes without consuming the body, so a response that is
        // passed through stays readable. A longer body is cut off, fails to parse and yields null.
        String body = response.peekBody(65_536).string();
        try {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            if (json.has("success")
                    && !json.get("success").getAsBoolean()
                    && json.has("code")
                    && json.get("code").getAsInt() == 1001) {
                // For example, {"success":false,"code":1001,"message":"  "} yields the default
                // text because the message is blank.
                return json.has("message") && json.get("message").isJsonPrimitive()
                        && !json.get("message").getAsString().trim().isEmpty()
                        ? json.get("message").getAsString()
                        : "请登录后继续";
            }
        } catch (RuntimeException ignored) {
            return null;
        }
        return null;
    }

    public interface LoginExpiryListener {
        void onLoginExpired(String token);
    }
}
