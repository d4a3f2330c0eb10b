// Stand-in for the live SDK player module's cloud API helper (com.tortavo.xyandroidplayskd.api.ApiUtils,
// not in the tree): the cache configuration comes from the live vendor's own cloud, which is neither
// in the tree nor served here, so the request reports a network failure (-1) to its listener.
package com.tortavo.xyandroidplayskd.api;

public class ApiUtils {
    public static final int ERROR_NO_SERVER = -1;

    public interface ApiUtilsListener {
        void onError(int code, String msg);

        void onSuccess(Object result);
    }

    public static void queryCacheGroup(String url, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, "网络异常");
    }
}
