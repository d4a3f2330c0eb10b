// Stand-in for the live SDK download module's cloud API helper (com.tortavo.androiddownloadsdk.api,
// not in the tree): the playback mark lists come from the live vendor's own cloud, which is neither
// in the tree nor served here, so each request reports a network failure (-1) to its listener.
package com.tortavo.androiddownloadsdk.api;

public class ApiUtils {
    public static final int ERROR_NO_SERVER = -1;

    public interface ApiUtilsListener {
        void onSuccess(Object o);

        void onError(int code, String msg);
    }

    public static void reqdotmarklist(boolean self, String authId, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, "网络异常");
    }
}
