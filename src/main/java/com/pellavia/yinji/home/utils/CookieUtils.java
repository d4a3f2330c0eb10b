/*
 * Manages the WebView cookie store. One method wipes every cookie, and the other two write the
 * stored login token as a web_token cookie for a URL once UrlSafetyChecker accepts it.
 */
package com.pellavia.yinji.home.utils;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import app.deeplink.UrlSafetyChecker;

public class CookieUtils {
    public static void clearCookies() {
        // CookieSyncManager.getInstance throws unless createInstance has been called, so the
        // instance is created before sync is requested.
        CookieSyncManager.createInstance(ScApplication.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static boolean replaceWebToken(String url) {
        if (!UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped and the store is flushed before the new token is set. False
        // is returned without any change when the URL is rejected.
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
        cookieManager.setCookie(url, "web_token=" + (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "token", ""));
        return true;
    }

    public static boolean setWebToken(String url) {
        if (!UrlSafetyChecker.isTrustedHttpsUrl(url, false)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "web_token=" + (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "token", ""));
        cookieManager.flush();
        return true;
    }
}
