package com.tortavo.classcommonlib.GloadData;

/**
 * Hands live-room events (LiveCallbackType) to the callback the host app registered; without one
 * they are dropped.
 */
public class LiveCallbackGlobal {
    private static final LiveCallbackGlobal INSTANCE = new LiveCallbackGlobal();
    private LiveCallback callback;

    public interface LiveCallback {
        void onCall(int type, LiveCallbackData data);
    }

    public static LiveCallbackGlobal getInstance() {
        return INSTANCE;
    }

    public void setCallback(LiveCallback callback) {
        this.callback = callback;
    }

    public void call(int type, LiveCallbackData data) {
        if (callback != null) {
            callback.onCall(type, data);
        }
    }
}
