// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (relocated into new_gsy.videoplayer.video.base): the shared
// media manager. It keeps the url being played and whether it plays (until paused or released); no media is decoded.
package com.pellavia.yinji.new_gsy.videoplayer.video.base;

import android.content.Context;

public class BaseVideoManager {
    private Context context;
    private String playingUrl;
    private boolean playing;

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void prepare(String url) {
        playingUrl = url;
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public void releaseMediaPlayer() {
        playingUrl = null;
        playing = false;
    }
}
