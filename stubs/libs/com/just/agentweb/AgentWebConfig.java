// Stand-in for AgentWebConfig: clearing the WebView disk caches.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    public static void clearDiskCache(Context context) {
        File cache = context.getCacheDir();
        delete(new File(cache, "org.chromium.android_webview"));
        delete(new File(cache, "agentweb-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
