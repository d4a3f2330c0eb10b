// Stand-in for Weibo SDK AccessTokenHelper: the stored token lives in the SDK's preferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenHelper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    public static void clearAccessToken(Context context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
