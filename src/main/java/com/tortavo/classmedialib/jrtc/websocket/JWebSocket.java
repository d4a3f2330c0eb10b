/*
 * Wraps a java-websocket client whose traffic is Base64 text: sendData encodes outgoing strings,
 * and incoming messages are decoded before they reach the OnJWebSocketListener. Once the socket
 * opens, a timer sends a JSON HB command every five seconds. An error, a close from either side,
 * or close() cancels that timer. The socket opens only when connect is called after construction.
 * off detaches the listener, after which events are logged but no longer passed on.
 */
package com.tortavo.classmedialib.jrtc.websocket;

import org.java_websocket.handshake.ServerHandshake;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.timer.BaseTimerTask;
import com.tortavo.classcommonlib.utils.timer.ITimerListener;
import com.tortavo.classmedialib.utils.MsgBase64Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.json.JSONObject;

public class JWebSocket
		implements ITimerListener
{

	/**
	 * Checked when the heartbeat starts and again on every tick, so setting it false stops HB
	 * messages even while the timer keeps running.
	 */
	public boolean isHeart = true;

	public interface OnJWebSocketListener {

		void onOpen();

		void message(String text);

		void onError(Exception ex);

		void onClose(int code, String reason, boolean remote);

	}

	private static final String TAG = "rtc-" + JWebSocket.class.getCanonicalName();
	private WebSocketClient mClient;
	private OnJWebSocketListener onJWebSocketListener;

	public JWebSocket(String webURL, final String token, int timeout, OnJWebSocketListener listener)
			throws URISyntaxException
	{
		this.onJWebSocketListener = listener;

		// timeout goes to the client as its connect timeout in milliseconds.
		mClient = new WebSocketClient( new URI( webURL ), new Draft_6455() , null, timeout ) {

			@Override
			public void onOpen( ServerHandshake serverHandshake)
			{
				KLog.d( TAG + "--- open" );
				try {

					if ( onJWebSocketListener != null ) {
						onJWebSocketListener.onOpen();
					}

					// Runs after the listener's onOpen inside the same try block, so an exception
					// thrown there means no heartbeat is started.
					startHeartTime();

				} catch ( Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMessage(String message)
			{

				String text = MsgBase64Utils.Base64decode(message);

				KLog.d(TAG + " rec message after" + text);


				if ( onJWebSocketListener != null ) {
					onJWebSocketListener.message( text );
				}
			}

			@Override
			public void onError(Exception ex)
			{
				KLog.d(TAG + "--- onError " + ex.getMessage());
				if ( onJWebSocketListener != null ) {
					onJWebSocketListener.onError( ex );
				}

				cleanHeartTime();
			}

			@Override
			public void onClose(int code, String reason, boolean remote)
			{
				KLog.d(TAG + "--- onClose" + reason + " " + remote);
				if ( onJWebSocketListener != null ) {
					onJWebSocketListener.onClose( code, reason, remote );
				}

				cleanHeartTime();

			}

		};

	}



	private Timer mTimer;

	/**
	 * Synchronized because it is called from the socket's callback thread and from close() on the
	 * caller's thread.
	 */
	private synchronized void cleanHeartTime()
	{
		if ( mTimer != null ) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void startHeartTime()
	{
		if ( !isHeart ) return;
		// Cancels any earlier timer, so a socket that reopens does not end up with two heartbeats.
		cleanHeartTime();
		mTimer = new Timer();
		BaseTimerTask mTimerTask = new BaseTimerTask( this );
		// The first beat goes out 5000 ms after open, then one every 5000 ms.
		mTimer.schedule( mTimerTask, 5 * 1000, 5 * 1000 );
	}

	public void off() {
		onJWebSocketListener = null;
	}

	public void connect() {
		if ( mClient != null ) {
			mClient.connect();
		}
	}

	public void close() {

		if ( mClient != null ) {
			mClient.close();
		}

		cleanHeartTime();
	}

	@Override
	public void onTimer()
	{
		try {
			if ( !isHeart ) return;
			JSONObject json = new JSONObject();
			json.put( "command", "HB" );
			sendData( json.toString() );
		} catch ( Exception e) {
			e.printStackTrace();
		}
	}

	public void sendData(String data) {
		KLog.d( TAG + "--- sendData pre " + data );

		String text = MsgBase64Utils.Base64encode( data );

		// Data passed in while the socket is not open is dropped without any error.
		if ( mClient != null && mClient.isOpen() ) {

			mClient.send( text );
		}
	}




}
