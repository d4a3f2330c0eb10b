// Stand-in for the live SDK's MemoryInfo (com.tortavo.classcommonlib.utils, not in the tree): the free
// space of the internal storage, in bytes, and bytes in whole gigabytes.
package com.tortavo.classcommonlib.utils;

import android.os.Environment;
import android.os.StatFs;

public class MemoryInfo {

    public static long getRomAvailableSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes();
    }

    public static long convertG(long bytes) {
        return bytes / (1024L * 1024L * 1024L);
    }
}
