// Stand-in for GSYVideoPlayer's ExoPlayer-backed player manager (relocated into new_gsy.videoplayer.player);
// only named as the kind of manager to use, no media is decoded here.
package com.pellavia.yinji.new_gsy.videoplayer.player;

public class ExoPlayerManager {
}
