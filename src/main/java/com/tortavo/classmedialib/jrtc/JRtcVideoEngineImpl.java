/*
 * Adapts the VideoEngine interface onto a JWebRtcClient: engine calls go to that client, and the
 * client reports back through the RtcListener callbacks here, some of which pass events on to the
 * VideoHandler given to create. create must run first, because it builds the client and stores the
 * Context and handler that later calls depend on. The client sits in a static field, so all
 * instances share whichever one the latest create built.
 */
package com.tortavo.classmedialib.jrtc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceView;

import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.classmedialib.inter.VideoHandler;
import com.tortavo.classmedialib.jrtc.video.JVideoCanvas;

import org.qxcrtc.MediaStream;
import org.qxcrtc.SurfaceViewRenderer;

public class JRtcVideoEngineImpl implements VideoEngine
		, JWebRtcClient.RtcListener
{
	private static final int VIDEO_CALL_SENT = 666;

	private static final String VIDEO_CODEC_VP9 = "VP9";
	private static final String AUDIO_CODEC_OPUS = "opus";
	private static final String VIDEO_CODEC_H264 = "H264";

	private VideoHandler videoHandler;

	/**
	 * Static, so a later create on any instance replaces the client that every instance uses; null
	 * until the first create.
	 */
	private static JWebRtcClient mRtcEngine;

	/**
	 * Must be an Activity, because joinChannel casts it to read the display size.
	 */
	private Context context;

	@Override
	public void create( Context mContext , VideoHandler handler )
	throws Exception
	{
		this.videoHandler = handler;

		mRtcEngine = new JWebRtcClient();

		this.context = mContext;
	}

	@Override
	public void joinChannel( String ip , String channel , String SDKToken )
	{
		// The display size becomes the requested video size, so a 1080x1920 screen gives 1080 and
		// 1920; H264 is asked for video and opus for audio.
		Point displaySize = new Point();
		((Activity) context).getWindowManager().getDefaultDisplay().getSize(displaySize);
		PeerConnectionParameters params = new PeerConnectionParameters(
				true,
				false,
				displaySize.x, displaySize.y,
				30, 1, VIDEO_CODEC_H264, true, 1,
				AUDIO_CODEC_OPUS, true );

		mRtcEngine.connect( context, this, "wss://" + ip + "/chat", SDKToken,channel, params, null );
	}

	@Override
	public void onStatusChanged(String newStatus)
	{}

	@Override
	public void onLocalStream(MediaStream localStream)
	{
	}

	@Override
	public void onAddRemoteStream(MediaStream remoteStream, int endPoint)
	{
	}

	@Override
	public void onRemoveRemoteStream(int endPoint)
	{

	}

	@Override
	public void onCallReady(String callId)
	{}

	@Override
	public void onMediaSuccess(String mediatype)
	{
		if ( videoHandler != null ) {
			videoHandler.onMediaSuccess( mediatype );
		}
	}

	@Override
	public void onMediaFailure(String msg)
	{

	}

	@Override
	public void onUserIn(String userid)
	{
		if ( videoHandler != null ) {
			videoHandler.onUserOnLine( userid );
		}
	}

	@Override
	public void onUserOut(String userid)
	{
		if ( videoHandler != null ) {
			videoHandler.onUserOffline( userid, 0 );
		}
	}

	@Override
	public void openLocalMedia(boolean isOpenMic, boolean isOpenCanera)
	{
		// Same call as openLocalMediaForCloseConnect, except that the third flag is false here and
		// true there.
		mRtcEngine.openLocalMedia(isOpenMic, isOpenCanera, false);
	}

	@Override
	public void openLocalMediaForCloseConnect(boolean isOpenMic, boolean isOpenCanera)
	{
		mRtcEngine.openLocalMedia(isOpenMic, isOpenCanera, true);
	}

	@Override
	public void switchCamera()
	{
		if ( mRtcEngine != null ) {
			mRtcEngine.switchCamera();
		}
	}

	@Override
	public void delRemoteVideo(String userId)
	{
		if ( mRtcEngine != null ) {
			mRtcEngine.delRemoteVideo( userId );
		}
	}

	@Override
	public void setRemoteSurface(SurfaceView render, String userid)
	{
		if ( mRtcEngine != null ) {
			mRtcEngine.setupRemoteVideo( new JVideoCanvas( render, 2, userid ) );
		}
	}

	@Override
	public void setLocalSurface(SurfaceView render, String userid,boolean isOpenCamera)
	{
		if ( mRtcEngine != null ) {
			mRtcEngine.setupLocalVideo( new JVideoCanvas( render,  2 , userid),isOpenCamera);
		}
	}

	@Override
	public void stop()
	{

	}

	@Override
	public void destory()
	{
		// Unlike the camera and surface methods there is no null check, so create must have run
		// before destory, pause or resume.
		mRtcEngine.onDestroy();
	}

	@Override
	public void pause()
	{
		mRtcEngine.onPause();
	}

	@Override
	public void resume()
	{
		mRtcEngine.onResume();
	}

	@Override
	public void onConnectError(int code, String message)
	{
		// Called without a null check, so create needs a non-null handler before the client
		// reports a connection result.
		videoHandler.onConnectError(code,message);
	}

	@Override
	public void onConnectSuccess()
	{
		videoHandler.onConnectSuccess();
	}

	@Override
	public SurfaceView createRendererView( Context context )
	{
		// Builds a SurfaceViewRenderer, a SurfaceView subclass, which can then be passed to
		// setLocalSurface or setRemoteSurface.
		return new SurfaceViewRenderer( context );
	}

	@Override
	public void watchUserCamera(String user) {
		mRtcEngine.watchUserCamera(user);
	}

	@Override
	public void unWatchUserCamera(String user) {
		mRtcEngine.unWatchUserCamera(user);
	}

	@Override
	public void setMirror(boolean mirror) {
		if (null!=mRtcEngine) {
			mRtcEngine.setMirror(mirror);
		}
	}

	@Override
	public void setCameraDegress(int cameraDegress) {
		if (null!=mRtcEngine) {
			mRtcEngine.setCameraDegress(cameraDegress);
		}
	}

	@Override
	public void publishstreamrq(boolean publish) {
		if (null!=mRtcEngine) {
			mRtcEngine.publishstreamrq(publish);
		}
	}

	@Override
	public void isCloseConnectForNoMedia(boolean media) {
		if (null!=mRtcEngine) {
			mRtcEngine.isCloseConnectForNoMedia(media);
		}
	}
}
