/*
 * Drives a Weibo SDK login and turns its token into a SocialUserInfo for a LoginCallback. A login
 * moves through two slots guarded by requestLock: activeRequest while the SDK authorizes, then
 * finishingRequest once a token arrives and ProfileFetchTask loads the profile off the main
 * thread. At most one request holds a slot, and a second login is refused. Every ending path goes
 * through detachCallback, which clears the slot and returns the callback only if the request is
 * still current. After logout, releaseActivity or a repeated SDK event, later results reach
 * nobody. The SDK client is cached per host activity under a separate lock.
 */
package com.pellavia.yinji.social.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.pellavia.yinji.social.ConsumableRef;
import com.pellavia.yinji.social.LoginCallback;

import model.SocialUserInfo;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class WeiboAuthorizer implements AuthChannel {

    private static final String USER_SHOW_URL = "https://api.weibo.com/2/users/show.json";
    /**
     * This is an unbounded cached pool; each accepted token submits one ProfileFetchTask to it.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Posts work to the main thread on behalf of runOnMain.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Guards wbApi and hostActivity, while requestLock guards the two request slots. No method
     * holds both locks at once.
     */
    private final Object apiLock = new Object();
    private final Object requestLock = new Object();
    private IWBAPI wbApi;
    /**
     * Holds the activity the cached wbApi was registered with. It is held weakly, so the cache
     * alone does not keep the activity reachable.
     */
    private WeakReference<Activity> hostActivity = new WeakReference<>(null);
    /**
     * Holds the request waiting for the SDK's authorize result. Only this slot is matched by
     * onActivityResult and moveToFinishing.
     */
    private PendingRequest activeRequest;
    /**
     * Holds the request whose token was accepted while its profile fetch runs. It ends when
     * ProfileDeliveryTask or a failure detaches it.
     */
    private PendingRequest finishingRequest;

    @Override
    public void login(Activity activity, com.pellavia.yinji.social.LoginCallback callback) {
        // onStart fires before any validation, so even a rejected call sees onStart followed by
        // onError.
        notifyStart(callback);
        if (activity == null) {
            notifyError(callback, new IllegalArgumentException("微博登录 Activity 不能为空"));
            return;
        }
        IWBAPI api;
        try {
            api = ensureApi(activity);
        } catch (RuntimeException e) {
            notifyError(callback, e);
            return;
        }

        // The request keeps the exact IWBAPI used here, so a later ensureApi for another activity
        // does not redirect this login's result.
        PendingRequest request = new PendingRequest(activity, callback, api);
        synchronized (requestLock) {
            // A filled slot means a login is still in flight. The new callback gets an error and
            // the existing request is left untouched.
            if (activeRequest != null || finishingRequest != null) {
                notifyError(callback, new IllegalStateException("微博登录正在进行中，请稍候"));
                return;
            }
            activeRequest = request;
        }

        try {
            // Each listener event is bound to this request object. An event arriving after the
            // request ended finds it not current and is dropped.
            api.authorize(new WbAuthListener() {
                @Override
                public void onComplete(Oauth2AccessToken token) {
                    onTokenReceived(request, token);
                }

                @Override
                public void onError(UiError error) {
                    fail(request, buildError(error));
                }

                @Override
                public void onCancel() {
                    cancel(request);
                }
            });
        } catch (RuntimeException e) {
            // If authorize throws, fail clears the slot set above, so later logins are not
            // blocked.
            fail(request, e);
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request code used by the Weibo SDK for its authorization activity.
        if (requestCode != 32973) {
            return false;
        }
        PendingRequest request;
        synchronized (requestLock) {
            request = activeRequest;
        }
        // A result is consumed only when a request is still waiting in activeRequest and was
        // started from this same activity. Anything else returns false as not handled.
        if (request == null || !request.callbackHolder.isHeldBy(activity)) {
            return false;
        }
        try {
            // Forwards to the same SDK instance that authorize was called on.
            request.api.authorizeCallback(requestCode, resultCode, data);
        } catch (RuntimeException e) {
            fail(request, e);
        }
        // Returns true whenever the result was forwarded, even if forwarding threw.
        return true;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            // As a side effect, this builds or reuses the cached client for this activity, which
            // can replace one bound to another activity. Any SDK exception reads as not installed.
            return ensureApi(activity).isWBAppInstalled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void logout(Context context) {
        // Takes the callbacks out of both slots and empties them, so an in-flight SDK event or
        // profile fetch later finds no callback. The pending caller gets no cancel or error from
        // here.
        synchronized (requestLock) {
            if (activeRequest != null) {
                activeRequest.callbackHolder.take();
            }
            if (finishingRequest != null) {
                finishingRequest.callbackHolder.take();
            }
            activeRequest = null;
            finishingRequest = null;
        }
        // A null context still ends pending requests but leaves the stored token alone.
        if (context == null) {
            return;
        }
        try {
            AccessTokenHelper.clearAccessToken(context);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Ends only the requests whose holder reports release for this activity. It drops the cached
     * client only if that client was registered with this same activity instance.
     */
    public void releaseActivity(Activity activity) {
        synchronized (requestLock) {
            if (activeRequest != null && activeRequest.callbackHolder.release(activity)) {
                activeRequest = null;
            }
            if (finishingRequest != null && finishingRequest.callbackHolder.release(activity)) {
                finishingRequest = null;
            }
        }
        synchronized (apiLock) {
            if (hostActivity.get() == activity) {
                wbApi = null;
                hostActivity.clear();
            }
        }
    }

    /**
     * This is the single exit point for a request: it clears whichever slot still holds the
     * request and takes its callback from the holder. It returns null when the request is in
     * neither slot, for example after logout or a second completion. Every notify helper treats
     * null as nothing to notify.
     */
    final LoginCallback detachCallback(PendingRequest request) {
        synchronized (requestLock) {
            if (activeRequest == request) {
                activeRequest = null;
            } else if (finishingRequest == request) {
                finishingRequest = null;
            } else {
                return null;
            }
            return request.callbackHolder.take();
        }
    }

    private IWBAPI ensureApi(Activity activity) {
        synchronized (apiLock) {
            // Recreates the client when none is cached, the host was collected, or the caller is a
            // different activity (compared by identity). Registration is redone on the new
            // activity.
            if (wbApi == null || hostActivity.get() != activity) {
                wbApi = WBAPIFactory.createWBAPI(activity);
                wbApi.setLoggerEnable(false);
                wbApi.registerApp(activity, new AuthInfo(
                        activity,
                        "YOUR_WEIBO_APP_KEY",
                        "http://m.app.example/",
                        "all"));
                hostActivity = new WeakReference<>(activity);
            }
            return wbApi;
        }
    }

    private void onTokenReceived(PendingRequest request, Oauth2AccessToken token) {
        // Moves the request from active to finishing. A false result means the request already
        // ended, so a late token is ignored.
        if (!moveToFinishing(request)) {
            return;
        }
        // From here on, failures detach the request from the finishing slot.
        if (token == null) {
            fail(request, new IllegalStateException("微博登录凭证为空"));
            return;
        }
        String accessToken = emptyIfNull(token.getAccessToken());
        String uid = emptyIfNull(token.getUid());
        // An empty uid is allowed through; only a missing access token fails.
        if (accessToken.length() == 0) {
            fail(request, new IllegalStateException("微博登录凭证缺失"));
            return;
        }
        // This name becomes the display name when the profile call fails or returns no name.
        String fallbackName = emptyIfNull(token.getScreenName());
        EXECUTOR.execute(new ProfileFetchTask(this, fallbackName, accessToken, uid, request));
    }

    private boolean moveToFinishing(PendingRequest request) {
        synchronized (requestLock) {
            if (activeRequest != request) {
                return false;
            }
            activeRequest = null;
            finishingRequest = request;
            return true;
        }
    }

    private void fail(PendingRequest request, Throwable error) {
        LoginCallback callback = detachCallback(request);
        // A null error is replaced by a generic one, so this path never passes null to onError.
        notifyError(callback, error == null ? new IllegalStateException("微博登录失败") : error);
    }

    private void cancel(PendingRequest request) {
        LoginCallback callback = detachCallback(request);
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * A blank or whitespace-only message is replaced by a generic text carrying errorCode, so the
     * caller still sees which code failed.
     */
    private static Throwable buildError(UiError error) {
        if (error == null) {
            return new IllegalStateException("微博登录失败");
        }
        String message = emptyIfNull(error.errorMessage);
        if (message.trim().length() == 0) {
            message = "微博登录失败（" + error.errorCode + "）";
        }
        return new IllegalStateException(message);
    }

    private static void notifyStart(LoginCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    private static void notifyError(LoginCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    static void notifySuccess(LoginCallback callback, SocialUserInfo info) {
        if (callback != null) {
            callback.onSuccess(info);
        }
    }

    static void runOnMain(Runnable action) {
        // On the main thread the action runs at once, before the caller returns; otherwise it is
        // queued on MAIN_HANDLER.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    /**
     * This is a blocking HTTP GET, so it must run off the main thread, as ProfileFetchTask does.
     */
    static WeiboUser fetchUserInfo(String accessToken, String uid)
            throws java.io.IOException, org.json.JSONException {
        String encodedToken = URLEncoder.encode(accessToken, "UTF-8");
        // Both values are URL-encoded; an empty uid still sends an empty uid parameter.
        String query = "?access_token=" + encodedToken + "&uid=" + URLEncoder.encode(uid, "UTF-8");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(USER_SHOW_URL + query).openConnection();
            connection.setRequestMethod("GET");
            // Connect and read each time out after 8000 ms, raising an IOException that
            // ProfileFetchTask swallows.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setUseCaches(false);
            int code = connection.getResponseCode();
            // Non-2xx responses are read from the error stream, which may be null.
            InputStream stream = code >= 200 && code < 300
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            if (stream == null) {
                throw new java.io.IOException("微博用户资料响应为空");
            }
            // The body is read even for an error status and then discarded. readStream closes the
            // stream in both cases.
            String body = readStream(stream);
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("微博用户资料请求失败");
            }
            JSONObject json = new JSONObject(body);
            // The name prefers screen_name, then name. The avatar prefers avatar_large, then
            // profile_image_url. Missing keys read as empty strings.
            String screenName = firstNonEmpty(json.optString("screen_name", ""),
                    json.optString("name", ""));
            String avatar = firstNonEmpty(json.optString("avatar_large", ""),
                    json.optString("profile_image_url", ""));
            return new WeiboUser(screenName, json.optString("gender", ""), avatar);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readStream(InputStream stream) throws java.io.IOException {
        StringBuilder builder = new StringBuilder();
        // Decodes UTF-8 in 2048-char chunks until end of stream. try-with-resources closes the
        // reader and the given stream.
        try (java.io.BufferedReader reader = new java.io.BufferedReader(
                new java.io.InputStreamReader(stream, "UTF-8"))) {
            char[] buffer = new char[2048];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
        }
        return builder.toString();
    }

    private static String emptyIfNull(String value) {
        return value != null ? value : "";
    }

    /**
     * Whitespace counts as non-empty, so firstNonEmpty(" ", "x") returns " ". When first is null
     * or empty, the result is second or "", never null.
     */
    static String firstNonEmpty(String first, String second) {
        return first != null && first.length() != 0 ? first : emptyIfNull(second);
    }

    /**
     * The constructor maps each null field to "", so ProfileFetchTask never reads null from it.
     */
    static final class WeiboUser {
        final String screenName;
        final String gender;
        final String avatarUrl;

        private WeiboUser(String screenName, String gender, String avatarUrl) {
            this.screenName = emptyIfNull(screenName);
            this.gender = emptyIfNull(gender);
            this.avatarUrl = emptyIfNull(avatarUrl);
        }
    }

    /**
     * Identity object for one login: its callback lives in a ConsumableRef bound to the starting
     * activity, and api is the SDK instance that authorize was called on.
     */
    static final class PendingRequest {
        private final ConsumableRef<LoginCallback> callbackHolder;
        private final IWBAPI api;

        private PendingRequest(Activity activity, LoginCallback callback, IWBAPI api) {
            this.callbackHolder = new ConsumableRef<>(activity, callback);
            this.api = api;
        }
    }
}
