// Stand-in for GSYVideoPlayer's OrientationUtils (relocated into new_gsy.videoplayer.utils): turns the
// activity to landscape or portrait on request; automatic rotation is not followed here.
package com.pellavia.yinji.new_gsy.videoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.pellavia.yinji.new_gsy.videoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    /**
     * In this stub the flag is only stored; the library's version also turns its orientation
     * sensor listener on or off.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void rotateToLandscape() {
        landscape = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToPortrait() {
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isLandscape() {
        return landscape;
    }
}
