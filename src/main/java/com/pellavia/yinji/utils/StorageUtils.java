package com.pellavia.yinji.utils;

import android.content.Context;

import java.io.File;

/** The app's own directories on external storage, falling back to internal storage. */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static String getExternalCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static String getExternalFilesDirPath(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return (dir != null ? dir : new File(context.getFilesDir(), type == null ? "" : type)).getPath();
    }
}
