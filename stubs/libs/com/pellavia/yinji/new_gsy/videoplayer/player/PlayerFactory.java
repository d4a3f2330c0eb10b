// Stand-in for GSYVideoPlayer's PlayerFactory (relocated into new_gsy.videoplayer.player): remembers which
// player manager class the players should use.
package com.pellavia.yinji.new_gsy.videoplayer.player;

public class PlayerFactory {
    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }

    public static Class<?> getPlayManager() {
        return sPlayManager;
    }
}
