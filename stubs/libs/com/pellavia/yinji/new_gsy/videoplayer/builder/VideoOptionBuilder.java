// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (relocated into new_gsy.videoplayer.builder): collects
// the options and applies them to a player in build().
package com.pellavia.yinji.new_gsy.videoplayer.builder;

import com.pellavia.yinji.new_gsy.videoplayer.listener.GSYSampleCallBack;
import com.pellavia.yinji.new_gsy.videoplayer.video.StandardGSYVideoPlayer;

public class VideoOptionBuilder {
    private boolean rotateViewAuto = true;
    private boolean showFullAnimation;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean touchGestureEnabled = true;
    private GSYSampleCallBack callBack;

    public VideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public VideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public VideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public VideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public VideoOptionBuilder setTouchGestureEnabled(boolean touchGestureEnabled) {
        this.touchGestureEnabled = touchGestureEnabled;
        return this;
    }

    public VideoOptionBuilder setVideoCallback(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * In this stub build passes on only the callback, and the other stored options are ignored;
     * the library's builder applies them all to the player.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setVideoAllCallBack(callBack);
    }
}
