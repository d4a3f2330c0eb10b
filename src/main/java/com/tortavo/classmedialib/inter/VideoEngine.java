/*
 * Contract through which a live room drives its media: it creates the engine with a VideoHandler
 * that receives events, joins a channel, opens local media and attaches a render view per user id.
 * It also covers lifecycle calls to pause, resume, stop and destroy.
 */
package com.tortavo.classmedialib.inter;

import android.content.Context;
import android.view.SurfaceView;

/**
 * A live room's audio/video engine (see jrtc.JRtcVideoEngineImpl): joins a channel, publishes the
 * local camera and microphone and renders the other users.
 */
public interface VideoEngine {
    void create(Context context, VideoHandler handler) throws Exception;

    void joinChannel(String ip, String channel, String sdkToken);

    void openLocalMedia(boolean isOpenMic, boolean isOpenCamera);

    void openLocalMediaForCloseConnect(boolean isOpenMic, boolean isOpenCamera);

    void switchCamera();

    void delRemoteVideo(String userId);

    void setRemoteSurface(SurfaceView render, String userId);

    void setLocalSurface(SurfaceView render, String userId, boolean isOpenCamera);

    void stop();

    void destory();

    void pause();

    void resume();

    /**
     * The engine builds the SurfaceView that setLocalSurface and setRemoteSurface later take,
     * together with the user id it shows.
     */
    SurfaceView createRendererView(Context context);

    void watchUserCamera(String user);

    void unWatchUserCamera(String user);

    void setMirror(boolean mirror);

    void setCameraDegress(int cameraDegress);

    void publishstreamrq(boolean publish);

    void isCloseConnectForNoMedia(boolean media);
}
