// Stand-in for the QXC SDK's WebRTC client (com.tortavo.classmedialib.jrtc.JWebRtcClient), which
// signals over the room's RTC server and runs the relocated WebRTC engine (org.qxcrtc). Neither is
// available here: connect() reports a connection error to its listener, and the media calls
// (camera, microphone, remote videos) have nothing to act on.
package com.tortavo.classmedialib.jrtc;

import android.content.Context;
import android.opengl.EGLContext;

import com.tortavo.classmedialib.jrtc.video.JVideoCanvas;

import org.qxcrtc.MediaStream;

public class JWebRtcClient {
    public static final int ERROR_NO_RTC_SERVER = -1;

    public interface RtcListener {
        void onStatusChanged(String newStatus);

        void onLocalStream(MediaStream localStream);

        void onAddRemoteStream(MediaStream remoteStream, int endPoint);

        void onRemoveRemoteStream(int endPoint);

        void onCallReady(String callId);

        void onMediaSuccess(String mediatype);

        void onMediaFailure(String msg);

        void onUserIn(String userid);

        void onUserOut(String userid);

        void onConnectError(int code, String message);

        void onConnectSuccess();
    }

    public void connect(Context context, RtcListener listener, String url, String token, String channel,
                        PeerConnectionParameters params, EGLContext eglContext) {
        listener.onConnectError(ERROR_NO_RTC_SERVER, "RTC server not available: " + url);
    }

    public void openLocalMedia(boolean isOpenMic, boolean isOpenCamera, boolean isCloseConnect) {
    }

    public void switchCamera() {
    }

    public void delRemoteVideo(String userId) {
    }

    public void setupRemoteVideo(JVideoCanvas canvas) {
    }

    public void setupLocalVideo(JVideoCanvas canvas, boolean isOpenCamera) {
    }

    public void watchUserCamera(String user) {
    }

    public void unWatchUserCamera(String user) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setCameraDegress(int cameraDegress) {
    }

    public void publishstreamrq(boolean publish) {
    }

    public void isCloseConnectForNoMedia(boolean media) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
