// Stand-in for GSYVideoPlayer's GSYSampleCallBack (relocated into new_gsy.videoplayer.listener): the player's
// callbacks, each doing nothing until a subclass overrides it.
package com.pellavia.yinji.new_gsy.videoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
