/*
 * Runs QQ login through the Tencent SDK in two stages: login yields a token and openid, then the
 * same listener fetches the user profile and reports a SocialUserInfo. Only one login can be
 * pending at a time; currentListener marks it, and a listener may deliver to the callback only
 * while it is still current. Success, cancellation, errors, clearSession and a matching
 * releaseActivity all end the pending login, after which a new one may start.
 */
package com.pellavia.yinji.social.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pellavia.yinji.social.ConsumableRef;
import com.pellavia.yinji.social.GenderParser;
import com.pellavia.yinji.social.LoginCallback;
import com.pellavia.yinji.social.SocialConfig;

import java.lang.ref.WeakReference;

import share.SocialPlatform;
import model.SocialUserInfo;

import org.json.JSONObject;

/**
 * QQ 登录通道
 */
public final class QqAuth implements AuthChannel {
    /**
     * Created lazily by the first getTencent or getTencentForContext call and reused afterwards,
     * whatever activity or context later calls pass.
     */
    private Tencent tencent;
    /**
     * Non-null while a login is pending; cleared by takeCallback, clearSession and a matching
     * releaseActivity.
     */
    private QqLoginListener currentListener;

    @Override
    public boolean isInstalled(Activity activity) {
        return activity != null && getTencent(activity).isQQInstalled(activity);
    }

    @Override
    public void logout(Context context) {
        clearSession(context);
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        if (activity == null) {
            notifyError(callback, new IllegalArgumentException("Activity 不能为空"));
            return;
        }
        // onStart fires before the busy check, so a second login while one is pending sees onStart
        // followed by onError; a null activity gets onError only.
        if (callback != null) {
            callback.onStart();
        }
        if (currentListener != null) {
            notifyError(callback, new IllegalStateException("QQ 登录正在进行中，请稍候"));
            return;
        }

        // The listener becomes current before the SDK call so that onActivityResult can route the
        // result to it.
        QqLoginListener listener = new QqLoginListener(activity, callback);
        currentListener = listener;
        try {
            Tencent qq = getTencent(activity);
            qq.login(activity, SocialConfig.SCOPE_ALL, listener);
        } catch (RuntimeException ex) {
            // fail goes through takeCallback, which also clears currentListener, so a throwing SDK
            // call does not block later logins.
            listener.fail(ex);
        }
    }

    /**
     * Drops the pending login without notifying its callback, then logs out of the SDK; a null
     * context skips the SDK logout, and a RuntimeException from it is swallowed.
     */
    public void clearSession(Context context) {
        QqLoginListener listener = currentListener;
        currentListener = null;
        if (listener != null) {
            listener.clearPending();
        }
        if (context == null) {
            return;
        }
        try {
            getTencentForContext(context).logout(context);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Ends the pending login only when its callback is still held by this activity; otherwise that
     * login keeps running.
     */
    public void releaseActivity(Activity activity) {
        QqLoginListener listener = currentListener;
        if (listener != null && listener.releaseFor(activity)) {
            currentListener = null;
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QqLoginListener listener = currentListener;
        // 11101：QQ 登录的请求码
        if (listener == null || !listener.isOwnedBy(activity) || requestCode != 11101) {
            return false;
        }
        try {
            return Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        } catch (RuntimeException ex) {
            // A throwing SDK dispatch is reported as a login error and the result counts as
            // consumed.
            listener.fail(ex);
            return true;
        }
    }

    private static void notifyError(LoginCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    private Tencent getTencent(Activity activity) {
        if (tencent == null) {
            Context appContext = activity.getApplicationContext();
            // Prefers the application context and uses the activity itself only if
            // getApplicationContext returns null; the provider authority is the package name plus
            // ".fileprovider".
            Context context = appContext != null ? appContext : activity;
            tencent = Tencent.createInstance(SocialConfig.QQ_APP_ID, context,
                    activity.getPackageName() + ".fileprovider");
        }
        return tencent;
    }

    private Tencent getTencentForContext(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance(SocialConfig.QQ_APP_ID, context,
                    context.getPackageName() + ".fileprovider");
        }
        return tencent;
    }

    private static Throwable toThrowable(UiError error) {
        if (error == null) {
            return new IllegalStateException("QQ 登录失败");
        }
        String message = error.errorMessage;
        if (message == null || message.trim().isEmpty()) {
            message = "QQ 登录失败（" + error.errorCode + "）";
        }
        return new IllegalStateException(message);
    }

    private static String optStringOrEmpty(JSONObject object, String name, String fallback) {
        String value = object.optString(name, fallback);
        // optString returns the fallback when the key is absent; a null fallback ends up as an
        // empty string, so callers never see null.
        return value == null ? "" : value;
    }

    private final class QqLoginListener implements IUiListener {
        private final WeakReference<Activity> activityRef;
        private final ConsumableRef<LoginCallback> callbackHolder;
        /**
         * Set once the token stage succeeds, so the next onComplete on this listener is treated as
         * the profile response.
         */
        private boolean fetchingProfile;
        private String accessToken;
        private String openId;
        private String unionId;

        QqLoginListener(Activity activity, LoginCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callbackHolder = new ConsumableRef<>(activity, callback);
        }

        /**
         * Only the current listener may hand out the callback; a listener that was cleared or
         * replaced gets null, so its late SDK events are dropped without notice.
         */
        private LoginCallback takeCallback() {
            if (currentListener != this) {
                return null;
            }
            currentListener = null;
            activityRef.clear();
            return callbackHolder.take();
        }

        @Override
        public void onComplete(Object response) {
            if (!fetchingProfile) {
                handleLoginResponse(response);
            } else {
                handleUserInfo(response);
            }
        }

        private void handleLoginResponse(Object response) {
            if (!(response instanceof JSONObject)) {
                fail(new IllegalStateException("QQ 登录响应无效"));
                return;
            }
            JSONObject loginJson = (JSONObject) response;
            // Values missing from the response fall back to what the SDK instance already holds;
            // expires_in defaults to "0".
            accessToken = optStringOrEmpty(loginJson, "access_token", tencent.getAccessToken());
            openId = optStringOrEmpty(loginJson, "openid", tencent.getOpenId());
            unionId = optStringOrEmpty(loginJson, "unionid", "");
            String expiresIn = optStringOrEmpty(loginJson, "expires_in", "0");
            if (accessToken.length() == 0 || openId.length() == 0) {
                fail(new IllegalStateException("QQ 登录凭证缺失"));
                return;
            }
            // Storing the token and openid on the SDK instance lets getQQToken below carry them
            // into the profile request.
            tencent.setAccessToken(accessToken, expiresIn);
            tencent.setOpenId(openId);
            fetchingProfile = true;
            try {
                Activity activity = activityRef.get();
                // Checked after fetchingProfile is set; a finishing or destroyed activity ends the
                // login with an error instead of fetching the profile.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    fail(new IllegalStateException("QQ 登录页面已关闭"));
                    return;
                }
                new UserInfo(activity, tencent.getQQToken()).getUserInfo(this);
            } catch (RuntimeException ex) {
                fail(ex);
            }
        }

        private void handleUserInfo(Object response) {
            if (!(response instanceof JSONObject)) {
                fail(new IllegalStateException("QQ 用户资料响应无效"));
                return;
            }
            JSONObject userJson = (JSONObject) response;
            String nickname = optStringOrEmpty(userJson, "nickname", "");
            String gender = optStringOrEmpty(userJson, "gender", "");
            String avatar = optStringOrEmpty(userJson, "figureurl_qq_2", "");
            // Avatar falls back in the order figureurl_qq_2, figureurl_qq_1, figureurl; a response
            // with only figureurl set yields that URL.
            if (avatar.length() == 0) {
                avatar = optStringOrEmpty(userJson, "figureurl_qq_1", "");
            }
            if (avatar.length() == 0) {
                avatar = optStringOrEmpty(userJson, "figureurl", "");
            }
            // Prefers a unionid in the profile response, otherwise the one from the login
            // response, which may be empty.
            String resolvedUnionId = optStringOrEmpty(userJson, "unionid", unionId);
            LoginCallback callback = takeCallback();
            if (callback != null) {
                callback.onSuccess(new SocialUserInfo(SocialPlatform.QQ, openId, openId, resolvedUnionId,
                        accessToken, nickname, GenderParser.parseGender(gender), avatar));
            }
        }

        void clearPending() {
            callbackHolder.take();
            activityRef.clear();
        }

        boolean releaseFor(Activity activity) {
            return callbackHolder.release(activity);
        }

        void fail(Throwable throwable) {
            notifyError(takeCallback(), throwable);
        }

        boolean isOwnedBy(Activity activity) {
            return callbackHolder.isHeldBy(activity);
        }

        @Override
        public void onCancel() {
            LoginCallback callback = takeCallback();
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        public void onError(UiError error) {
            fail(toThrowable(error));
        }

        @Override
        public void onWarning(int status) {
        }
    }
}
