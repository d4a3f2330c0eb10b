// Stand-in for LaiFeng LFLiveAndroid's logger (relocated as com.talrebex.jmedia.laifeng.utils).
package com.talrebex.jmedia.laifeng.utils;

import android.util.Log;

public class LaifengLogger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
