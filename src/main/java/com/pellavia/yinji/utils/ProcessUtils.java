package com.pellavia.yinji.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** The name of the process this code runs in. */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** null when the system does not list this process. */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return null;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) return info.processName;
        }
        return null;
    }
}
