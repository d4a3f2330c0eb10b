/*
 * Runs a WeChat OAuth login and turns the result into a SocialUserInfo. login sends an SDK auth
 * request carrying a random state and parks it in pendingRequest; handleResponse must then be
 * given the SDK's reply, which it checks against that state. On success the request moves to
 * exchangingRequest, and a background thread trades the code for an access token and profile over
 * HTTPS, then posts the outcome to the main thread. Both slots are guarded by requestLock and
 * login refuses while either is set, so at most one of them is non-null at a time;
 * takePendingCallback clears the slot, so each request reports at most one final outcome.
 */
package com.pellavia.yinji.social.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pellavia.yinji.social.ConsumableRef;
import com.pellavia.yinji.social.GenderParser;
import com.pellavia.yinji.social.LoginCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import share.SocialPlatform;
import model.SocialUserInfo;

/**
 * 微信登录 Provider。
 */
public final class WechatLoginProvider implements AuthChannel {

    /**
     * Profile scope; the userinfo call in exchangeCodeForUser depends on the token carrying it.
     */
    private static final String SCOPE_USER_INFO = "snsapi_userinfo";
    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
    /**
     * Both timeouts are set on each of the two HTTPS calls separately.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 15000;

    /**
     * Left null only by the no-argument constructor; getWxApi then creates it under apiLock on
     * first use.
     */
    private IWXAPI wxApi = null;

    private final String appId;
    /**
     * apiLock guards only the lazy creation of wxApi; requestLock guards pendingRequest and
     * exchangingRequest.
     */
    private final Object apiLock = new Object();
    /**
     * Source of the random bytes in the state token.
     */
    private final SecureRandom random = new SecureRandom();
    private final Object requestLock = new Object();
    /**
     * Brings exchange results from the worker thread back to the main thread before callbacks run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set between sending the SDK request and receiving its response.
     */
    private PendingAuth pendingRequest;
    /**
     * Set while the code-for-token exchange runs; login is rejected until it is cleared.
     */
    private PendingAuth exchangingRequest;

    // API 延迟到首次使用时创建
    public WechatLoginProvider() {
        // No API object here; the first isInstalled call builds one from the Activity's context.
        this.appId = "YOUR_WECHAT_APP_ID";
    }

    public WechatLoginProvider(@NonNull Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WechatLoginProvider(@NonNull Context context, @NonNull String appId) {
        // createWxApi also registers the app with the SDK before the instance is stored.
        this(createWxApi(context, appId), appId);
    }

    public WechatLoginProvider(@NonNull IWXAPI wxApi) {
        this(wxApi, "YOUR_WECHAT_APP_ID");
    }

    public WechatLoginProvider(
            @NonNull IWXAPI wxApi,
            @NonNull String appId
    ) {
        // The annotations are not enforced at runtime, so null and empty values are checked here.
        if (wxApi == null) {
            throw new IllegalArgumentException("微信登录 API 不能为空");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("微信 AppId 不能为空");
        }
        this.wxApi = wxApi;
        this.appId = appId;
    }

    @Override
    public boolean isInstalled(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        // Any runtime exception from the SDK is reported as not installed.
        try {
            return getWxApi(activity).isWXAppInstalled();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    @Override
    public void login(
            @NonNull Activity activity,
            @NonNull LoginCallback callback
    ) {
        // onStart fires before validation, so even the early errors below follow a start.
        notifyStart(callback);
        if (activity == null) {
            notifyError(callback, new IllegalArgumentException("微信登录 Activity 不能为空"));
            return;
        }
        // Besides the check, isInstalled creates wxApi through getWxApi, so wxApi is non-null when
        // sendReq is called below.
        if (!isInstalled(activity)) {
            notifyError(callback, new IllegalStateException("当前用户没有安装微信，请先下载安装微信"));
            return;
        }

        final String state = generateState();
        final PendingAuth pending = new PendingAuth(activity, callback, state);
        synchronized (requestLock) {
            // A second login gets its own error while the request already running is left
            // untouched.
            if (pendingRequest != null || exchangingRequest != null) {
                notifyError(callback, new IllegalStateException("微信授权正在进行中，请稍候"));
                return;
            }
            pendingRequest = pending;
        }

        SendAuth.Req req = new SendAuth.Req();
        // 微信授权交易号
        req.transaction = "yinji_wechat_auth_" + state;
        req.scope = SCOPE_USER_INFO;
        req.state = state;

        // Both a false return and an exception go through failAuth, which clears pendingRequest so
        // a later login is not blocked.
        try {
            if (!wxApi.sendReq(req)) {
                failAuth(pending, new IllegalStateException("微信授权请求发送失败"));
            }
        } catch (RuntimeException ignored) {
            failAuth(pending, new IllegalStateException("微信授权请求发送失败"));
        }
    }

    @Override
    public boolean onActivityResult(
            @Nullable Activity activity,
            int requestCode,
            int resultCode,
            @Nullable Intent data
    ) {
        // WeChat replies arrive through handleResponse, not through activity results, so this
        // never consumes one.
        return false;
    }

    @Override
    public void logout(@NonNull Context context) {
        // Calls take() on each held session and drops the result, then clears both slots; a reply
        // that arrives later finds no slot and reaches no callback.
        synchronized (requestLock) {
            if (pendingRequest != null) {
                pendingRequest.session.take();
            }
            if (exchangingRequest != null) {
                exchangingRequest.session.take();
            }
            pendingRequest = null;
            exchangingRequest = null;
        }
    }

    /**
     * A slot is cleared only when its session's release(activity) returns true; the dropped
     * request's later result is then ignored.
     */
    public void detachActivity(@Nullable Activity activity) {
        synchronized (requestLock) {
            if (pendingRequest != null && pendingRequest.session.release(activity)) {
                pendingRequest = null;
            }
            if (exchangingRequest != null && exchangingRequest.session.release(activity)) {
                exchangingRequest = null;
            }
        }
    }

    /**
     * Returns true when the response was taken as this provider's auth reply, even if it ends in
     * an error or is silently dropped.
     */
    public boolean handleResponse(@Nullable BaseResp resp) {
        if (!isAuthResponse(resp)) {
            return false;
        }
        if (resp instanceof SendAuth.Resp) {
            final SendAuth.Resp auth = (SendAuth.Resp) resp;

            final PendingAuth pending;
            synchronized (requestLock) {
                pending = pendingRequest;
                // No request is waiting, for example after logout or a second delivery of the same
                // reply, so the response is left unhandled.
                if (pending == null) {
                    return false;
                }
                // A mismatched or empty state fails the waiting request; failAuth re-enters
                // requestLock, which Java's reentrant monitors allow.
                if (!constantTimeEquals(pending.state, auth.state)) {
                    failAuth(pending, new SecurityException("微信授权 state 校验失败"));
                    return true;
                }
            }

            if (auth.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                notifyCancel(takePendingCallback(pending));
                return true;
            }
            if (auth.errCode != BaseResp.ErrCode.ERR_OK) {
                failAuth(pending, new IllegalStateException(errorMessage(auth)));
                return true;
            }
            if (TextUtils.isEmpty(auth.code)) {
                failAuth(pending, new IllegalStateException("微信授权未返回 code"));
                return true;
            }
            // False when the request was cleared between the state check and here, for example by
            // logout; nothing is reported.
            if (!markExchanging(pending)) {
                return true;
            }

            // Network calls must stay off the main thread; the result returns through mainHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final SocialUserInfo user;
                    try {
                        user = exchangeCodeForUser(auth.code);
                    } catch (Exception ignored) {
                        postError(pending, new IllegalStateException("微信授权失败，请稍后重试"));
                        return;
                    }
                    postSuccess(pending, user);
                }
            }, "wechat-auth-exchange").start();
            return true;
        }
        return false;
    }

    // 取出并清除该请求的回调；请求已失效时返回 null
    @Nullable
    private LoginCallback takePendingCallback(@NonNull PendingAuth pending) {
        synchronized (requestLock) {
            if (pendingRequest == pending) {
                pendingRequest = null;
            } else if (exchangingRequest == pending) {
                exchangingRequest = null;
            } else {
                return null;
            }
            return pending.session.take();
        }
    }

    /**
     * Moves the request from pendingRequest to exchangingRequest in one locked step; fails if it
     * no longer holds pendingRequest.
     */
    private boolean markExchanging(@NonNull PendingAuth pending) {
        synchronized (requestLock) {
            if (pendingRequest != pending) {
                return false;
            }
            pendingRequest = null;
            exchangingRequest = pending;
            return true;
        }
    }

    private void failAuth(
            @NonNull PendingAuth pending,
            @Nullable Throwable error
    ) {
        // A null error is replaced with a generic one, so onError always receives an exception
        // from this path.
        notifyError(
                takePendingCallback(pending),
                error == null ? new IllegalStateException("微信授权失败") : error
        );
    }

    private void postSuccess(
            @NonNull PendingAuth pending,
            @Nullable SocialUserInfo user
    ) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The slot is checked on the main thread at delivery time, so a logout after the
                // exchange finishes still suppresses the success.
                notifySuccess(takePendingCallback(pending), user);
            }
        });
    }

    private void postError(
            @NonNull PendingAuth pending,
            @Nullable Throwable error
    ) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same delivery-time check as postSuccess.
                notifyError(takePendingCallback(pending), error);
            }
        });
    }

    @NonNull
    private IWXAPI getWxApi(@NonNull Activity activity) {
        synchronized (apiLock) {
            if (wxApi == null) {
                // Built with the Activity's context; createWxApi passes on the application context
                // when one exists.
                wxApi = createWxApi(activity, appId);
            }
            return wxApi;
        }
    }

    @NonNull
    private static IWXAPI createWxApi(@NonNull Context context, @NonNull String appId) {
        if (context == null) {
            throw new IllegalArgumentException("微信登录 Context 不能为空");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("微信 AppId 不能为空");
        }
        // Prefers the application context so the long-lived API object does not keep the Activity.
        Context appContext = context.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(
                appContext != null ? appContext : context,
                appId,
                true
        );
        // Registration is done once, when the API object is created.
        api.registerApp(appId);
        return api;
    }

    @NonNull
    private String generateState() {
        // 24 random bytes become 48 hex characters, then '-' and a 36-character UUID, giving 85
        // characters; the builder grows past its initial 49.
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder(bytes.length * 2 + 1);
        for (byte b : bytes) {
            // The mask stops sign extension, so byte -1 prints as "ff"; %02x pads, so 10 prints as
            // "0a".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.append('-').append(UUID.randomUUID()).toString();
    }

    private static boolean isAuthResponse(@Nullable BaseResp resp) {
        // A response of the auth type that is not a SendAuth.Resp passes here but makes
        // handleResponse return false at its end.
        return resp != null && (resp instanceof SendAuth.Resp || resp.getType() == ConstantsAPI.COMMAND_SENDAUTH);
    }

    @NonNull
    private static String errorMessage(@NonNull SendAuth.Resp resp) {
        // A non-empty errStr from WeChat takes precedence over the messages chosen by error code.
        if (!TextUtils.isEmpty(resp.errStr)) {
            return "微信授权失败：" + resp.errStr;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "微信授权被拒绝";
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                return "当前微信版本不支持登录";
            default:
                return "微信授权失败";
        }
    }

    @NonNull
    private SocialUserInfo exchangeCodeForUser(@NonNull String code)
            throws Exception {
        // First call: trades the one-time code for access_token and openid.
        String tokenUrl = buildUrl(
                ACCESS_TOKEN_URL,
                "appid", appId,
                "secret", "YOUR_WECHAT_APP_SECRET",
                "code", code,
                "grant_type", "authorization_code"
        );
        JSONObject tokenJson = fetchJson(tokenUrl);
        // Error replies can arrive with a 2xx status and an errcode in the body, so the body is
        // checked as well.
        checkErrCode(tokenJson);

        String accessToken = requireString(tokenJson, "access_token");
        String openId = requireString(tokenJson, "openid");
        // unionid may be absent; the fallback is an empty string.
        String unionId = tokenJson.optString("unionid", "");

        String userUrl = buildUrl(
                USER_INFO_URL,
                "access_token", accessToken,
                "openid", openId,
                "lang", "zh_CN"
        );
        JSONObject userJson = fetchJson(userUrl);
        checkErrCode(userJson);

        // Values in the userinfo reply override those from the token reply when present.
        String resolvedOpenId = userJson.optString("openid", openId);
        String resolvedUnionId = userJson.optString("unionid", unionId);
        String nickname = userJson.optString("nickname", "");
        String avatar = userJson.optString("headimgurl", "");
        // The numeric sex is passed to GenderParser as text, so 1 becomes "1".
        int sex = userJson.optInt("sex", 0);
        return new SocialUserInfo(
                SocialPlatform.WECHAT,
                resolvedOpenId,
                resolvedOpenId,
                resolvedUnionId,
                accessToken,
                nickname,
                GenderParser.parseGender(String.valueOf(sex)),
                avatar
        );
    }

    @NonNull
    private static JSONObject fetchJson(@NonNull String urlString)
            throws Exception {
        HttpsURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept", "application/json");
            int responseCode = connection.getResponseCode();
            // For non-2xx statuses the error body is still read and closed, but then discarded
            // when the IOException is thrown.
            InputStream stream = responseCode >= 200 && responseCode < 300
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            if (stream == null) {
                throw new IOException("微信接口请求失败");
            }
            String body = readStream(stream);
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("微信接口请求失败");
            }
            // A malformed body makes JSONObject throw, which ends up as the generic error in
            // handleResponse.
            return new JSONObject(body);
        } finally {
            // Runs on every path, including after exceptions thrown above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // 参数按 key、value 交替传入
    @NonNull
    private static String buildUrl(
            @NonNull String baseUrl,
            @NonNull String... params
    ) throws Exception {
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append('?');
        // params must alternate key and value and have even length; each pair is form-encoded, so
        // a space becomes '+'.
        for (int i = 0; i < params.length; i += 2) {
            if (i > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(params[i], "UTF-8"));
            builder.append('=');
            builder.append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return builder.toString();
    }

    @NonNull
    private static String readStream(@NonNull InputStream stream) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(stream, StandardCharsets.UTF_8)
        );
        try {
            String line;
            // readLine drops line breaks, so the lines are joined directly, which is harmless for
            // JSON.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            reader.close();
        }
        return builder.toString();
    }

    @NonNull
    private static String requireString(
            @Nullable JSONObject json,
            @NonNull String key
    ) throws IOException {
        // A null object or a missing or empty key all throw the same IOException.
        String value = json == null ? "" : json.optString(key, "");
        if (TextUtils.isEmpty(value)) {
            throw new IOException("微信接口返回数据不完整");
        }
        return value;
    }

    private static void checkErrCode(@Nullable JSONObject json) throws IOException {
        // A missing errcode is read as 0 and counts as success.
        if (json == null || json.optInt("errcode", 0) != 0) {
            throw new IOException("微信接口返回错误");
        }
    }

    private static boolean constantTimeEquals(
            @Nullable String a,
            @Nullable String b
    ) {
        // An empty value on either side never matches, even if both are empty.
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        // MessageDigest.isEqual returns false for arrays of different length; for equal lengths
        // its running time does not depend on where the first difference is.
        return MessageDigest.isEqual(
                a.getBytes(StandardCharsets.UTF_8),
                b.getBytes(StandardCharsets.UTF_8)
        );
    }

    /**
     * The notify helpers skip a null callback, which is what takePendingCallback returns for a
     * stale request.
     */
    private static void notifyStart(@Nullable LoginCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    private static void notifySuccess(
            @Nullable LoginCallback callback,
            @Nullable SocialUserInfo user
    ) {
        if (callback != null) {
            callback.onSuccess(user);
        }
    }

    private static void notifyError(
            @Nullable LoginCallback callback,
            @Nullable Throwable error
    ) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private static void notifyCancel(@Nullable LoginCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * The provider uses each instance's identity to tell requests apart, so every login creates a
     * new one.
     */
    private static final class PendingAuth {

        @NonNull
        private final ConsumableRef<LoginCallback> session;

        @NonNull
        private final String state;

        private PendingAuth(
                @NonNull Activity activity,
                @NonNull LoginCallback callback,
                @NonNull String state
        ) {
            // The session holds the activity, callback and state; the provider only calls its
            // take() and release(activity).
            this.session = new ConsumableRef<>(activity, callback, state);
            this.state = state;
        }
    }
}
