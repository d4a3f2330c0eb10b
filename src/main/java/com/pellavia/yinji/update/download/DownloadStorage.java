package com.pellavia.yinji.update.download;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Where downloaded files are kept. */
public final class DownloadStorage {
    private DownloadStorage() {
    }

    /** The app's external download folder, or its private files when there is no external storage. */
    public static File directory() {
        Context context = Utils.getApp();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
