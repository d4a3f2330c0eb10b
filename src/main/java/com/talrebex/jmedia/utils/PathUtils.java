package com.talrebex.jmedia.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class PathUtils {

    private static final String ILLEGAL_FILENAME_CHARS = "|\\?*<\":>+[]/'";

    /**
     * Returns the canonical pathname of {@code file}. Or the absolute pathname
     * if IOException catch
     */
    public static String getCanonicalPathOrAbsolute(File file) {
        // Null in, null out.
        if (file == null) {
            return null;
        }
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            // Canonicalizing touches the file system; on failure the path is returned unresolved.
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * Decode the file name to a normal String representation.
     */
    public static String decodeFilePath(String filePath) {
        // Null or empty input returns null.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else if (filePath.startsWith("file://") && filePath.length() >
                "file://".length()) {
            return Uri.decode(filePath.substring("file://".length()));
        } else {
            return Uri.decode(filePath);
        }
    }
}
