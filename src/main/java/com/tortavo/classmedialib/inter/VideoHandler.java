package com.tortavo.classmedialib.inter;

/**
 * What a VideoEngine reports to the live room: connection, media and users coming and going.
 */
public interface VideoHandler {
    void onConnectSuccess();

    void onConnectError(int code, String message);

    void onMediaSuccess(String mediaType);

    void onUserOnLine(String userId);

    void onUserOffline(String userId, int reason);
}
