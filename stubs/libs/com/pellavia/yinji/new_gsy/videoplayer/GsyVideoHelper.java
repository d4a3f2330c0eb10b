// Stand-in for GSYVideoPlayer's GSYVideoManager static helpers (relocated into new_gsy.videoplayer as
// GsyVideoHelper): one shared manager, its release, and leaving a full-screen player.
package com.pellavia.yinji.new_gsy.videoplayer;

import android.content.Context;

import com.pellavia.yinji.new_gsy.videoplayer.video.StandardGSYVideoPlayer;
import com.pellavia.yinji.new_gsy.videoplayer.video.base.BaseVideoManager;

public class GsyVideoHelper {
    private static BaseVideoManager sManager;
    private static StandardGSYVideoPlayer sFullPlayer;

    public static synchronized BaseVideoManager getManager() {
        if (sManager == null) sManager = new BaseVideoManager();
        return sManager;
    }

    /** Leaves full screen if a player is in it; true when it did (GSY's backFromWindowFull). */
    public static boolean usesCustomManager(Context context) {
        StandardGSYVideoPlayer full = sFullPlayer;
        if (full == null) return false;
        full.quitFullscreen();
        return true;
    }

    public static void markFullscreen(StandardGSYVideoPlayer player) {
        sFullPlayer = player;
    }

    public static synchronized void release() {
        if (sManager != null) sManager.releaseMediaPlayer();
        sFullPlayer = null;
    }

    public static void releaseAllVideos() {
        release();
    }
}
