// Stand-in for Weibo SDK WBAPIFactory: Weibo is not installed here, so authorize reports an error and share throws.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Activity activity) {
        return new WeiboApi(activity);
    }

    private static final class WeiboApi implements IWBAPI {
        private static final int ERR_OK = 0;
        private static final int ERR_CANCEL = 1;
        private final Activity activity;
        private AuthInfo authInfo;
        private WbAuthListener authListener;

        WeiboApi(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void setLoggerEnable(boolean enable) {
        }

        /**
         * Unlike the real SDK, which opens the Weibo client or a web page to sign in, this stub
         * starts nothing and only keeps the listener for authorizeCallback.
         */
        @Override
        public void authorize(WbAuthListener listener) {
            authListener = listener;
            if (authInfo == null || !isWBAppInstalled()) {
                authListener = null;
                listener.onError(new UiError(-1, authInfo == null ? "请先调用 registerApp" : "未安装微博", null));
            }
        }

        @Override
        public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            WbAuthListener listener = authListener;
            authListener = null;
            if (listener == null) return;
            if (resultCode != Activity.RESULT_OK || data == null) listener.onCancel();
            else listener.onComplete(Oauth2AccessToken.parseAccessToken(data.getExtras()));
        }

        /**
         * Unlike the real SDK, this stub sends nothing even when Weibo is installed.
         */
        @Override
        public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
            if (!isWBAppInstalled()) throw new IllegalStateException("未安装微博");
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            int code = data == null ? ERR_CANCEL : data.getIntExtra("_weibo_resp_errcode", ERR_CANCEL);
            if (code == ERR_OK) callback.onComplete();
            else if (code == ERR_CANCEL) callback.onCancel();
            else callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), null));
        }
    }
}
