// Stand-in for the live SDK's FileSizeUtil (com.tortavo.classcommonlib.utils.file, not in the tree):
// whether the internal storage still has the given number of megabytes free.
package com.tortavo.classcommonlib.utils.file;

import android.os.Environment;
import android.os.StatFs;

public class FileSizeUtil {

    public static boolean isAvaiableSpace(int sizeMb) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() >= sizeMb * 1024L * 1024L;
    }
}
