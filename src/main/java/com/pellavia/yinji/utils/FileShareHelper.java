/*
 * Takes a file path, turns it into a content Uri from the FileProvider, picks a MIME type from the
 * lowercased extension, and starts a send intent wrapped in the system chooser. The single shared
 * instance keeps no state, so calls from any screen behave the same.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Shares a downloaded file (course material, PDF, audio) to another app through the app's
 * FileProvider ("&lt;package&gt;.fileprovider").
 */
public final class FileShareHelper {

    private static final FileShareHelper INSTANCE = new FileShareHelper();

    private FileShareHelper() {
    }

    public static FileShareHelper getInstance() {
        return INSTANCE;
    }

    public void shareFile(Context context, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // Locale.ROOT makes "PDF" map like "pdf" whatever the device language is.
        String extension = FileHelper.getFileExtension(file.getName()).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime == null ? "*/*" : mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This flag is what gives the receiving app read access to this content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享文件");
        // Needed because the context may be the application rather than an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
