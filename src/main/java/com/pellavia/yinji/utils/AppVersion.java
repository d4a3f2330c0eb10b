/*
 * Reads the app's version name, version code and install channel from PackageManager, along with
 * the device brand and Android ID. Every method except getInstallChannel uses the context held in
 * ToastUtil.application.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/** The app's version and the device facts reported with it. */
public final class AppVersion {

    private AppVersion() {
    }

    /**
     * Looked up again on each call. It returns null if the package manager cannot find the app's
     * own package, and the getters turn that null into null or 0.
     */
    private static PackageInfo packageInfo() {
        Context context = ToastUtil.application;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // AppUpdater compares server codes against this value, so a 0 here makes any positive
        // server code read as newer.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Same result as getVersionName, as is getVersionNo.
     */
    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getVersionNo() {
        return getVersionName();
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** The device's Android ID. */
    public static String getDeviceCode() {
        return Settings.Secure.getString(ToastUtil.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The "CHANNEL" meta-data of the application, "" when the build names none. */
    public static String getInstallChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data. toString also turns a
            // non-text value, such as a number, into text.
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
