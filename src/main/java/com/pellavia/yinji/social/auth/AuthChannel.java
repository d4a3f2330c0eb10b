/*
 * Declares what each social login channel provides: an install check, login, logout, and
 * activity-result handling that reports whether it consumed the result.
 */
package com.pellavia.yinji.social.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pellavia.yinji.social.LoginCallback;

/**
 * 社交登录协议
 */
public interface AuthChannel {

    boolean isInstalled(Activity activity);

    void login(Activity activity, LoginCallback callback);

    void logout(Context context);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
