/*
 * Acts as the OkHttp cookie jar, forwarding each load and save to the static
 * RestClient.cookieStore while recording one URL per host it sees. Until RestClient.init creates
 * that store, loads return an empty list and saves are dropped. getCookieList uses the recorded
 * URLs to read cookies outside of a request.
 */
package com.tortavo.classcommonlib.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarManager implements CookieJar {
    private String urlKey = "xinyunkey";
    /**
     * Copy-on-write list: the loop in getCookieList iterates over a snapshot, so hosts added by
     * concurrent requests do not disturb it.
     */
    private List<HttpUrl> httpUrlList = new CopyOnWriteArrayList<>();
    public static CookieJarManager instance;

    public static CookieJarManager getInstance() {
        if (instance == null) {
            instance = new CookieJarManager();
        }
        return instance;
    }

    /**
     * Tries the recorded URLs in insertion order and returns the first non-empty cookie list. It
     * returns null when the store is missing or no URL has been recorded yet, and returns the
     * last, empty, result when no recorded host has any cookies.
     */
    public List<Cookie> getCookieList() {
        if (RestClient.cookieStore == null) {
            return null;
        }
        List<Cookie> cookieList = null;
        for (HttpUrl httpUrl : httpUrlList) {
            if (RestClient.cookieStore == null) {
                continue;
            }
            cookieList = RestClient.cookieStore.loadForRequest(httpUrl);
            if (cookieList != null && cookieList.size() > 0) {
                break;
            }
        }
        return cookieList;
    }


    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        addHttpUrl(url);
        List<Cookie> cookieList = null;
        if (RestClient.cookieStore != null) {
            cookieList = RestClient.cookieStore.loadForRequest(url);
        }
        // Always hands OkHttp a non-null list, even when the store is missing or returns null.
        if (cookieList == null) {
            return new ArrayList<>();
        }
        return cookieList;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        addHttpUrl(url);
        if (RestClient.cookieStore != null) {
            RestClient.cookieStore.saveFromResponse(url, cookies);
        }
    }

    /**
     * Duplicates are detected by equal host() values; a URL that is null or has a null host() is never
     * matched and is added again every time.
     */
    private void addHttpUrl(HttpUrl url) {
        if (findHttpUrl(url)) {
            return;
        }
        httpUrlList.add(url);
    }

    private boolean findHttpUrl(HttpUrl url) {
        if (url == null || url.host() == null) {
            return false;
        }
        for (HttpUrl httpUrl : httpUrlList) {
            if (httpUrl.host() == null) {
                continue;
            }
            if (httpUrl.host().equals(url.host())) {
                return true;
            }
        }
        return false;
    }
}
