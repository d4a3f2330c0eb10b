package com.pellavia.yinji.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

/** File names, sizes and free space of the storage the app downloads to. */
public final class FileHelper {

    /** Space kept free on the device when moving or downloading files: 100 MiB. */
    private static final long MAX_FILE_SIZE_LIMIT = 100L * 1024 * 1024;

    private FileHelper() {
    }

    /** Bytes as B, KB, MB or GB with one decimal above bytes, e.g. 1536 gives "1.5KB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024L * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024));
        return String.format(Locale.US, "%.1fGB", bytes / (1024f * 1024 * 1024));
    }

    public static String formatSize(long bytes) {
        return formatFileSize(bytes);
    }

    private static File storageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : Environment.getDataDirectory();
    }

    /** Free bytes on the storage the app downloads to. */
    public static long getAvailableSize(Context context) {
        StatFs statFs = new StatFs(storageDir(context).getPath());
        return statFs.getAvailableBytes();
    }

    public static long getTotalSize(Context context) {
        StatFs statFs = new StatFs(storageDir(context).getPath());
        return statFs.getTotalBytes();
    }

    public static long getExternalUsableSpace(Context context) {
        return storageDir(context).getUsableSpace();
    }

    public static long getMaxFileSizeLimit() {
        return MAX_FILE_SIZE_LIMIT;
    }

    /** Creates the directory and its parents when missing. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /** The text after the last dot, e.g. "a.png" gives "png"; "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1);
    }

    /** The last path segment, e.g. "https://h/p/a.png?x=1" gives "a.png". */
    public static String getFileNameFromPath(String path) {
        if (path == null) return "";
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The file path behind a content or file Uri; null when the provider gives none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
