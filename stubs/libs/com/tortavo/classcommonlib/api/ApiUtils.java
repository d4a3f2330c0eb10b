// Stand-in for the live SDK's cloud API helper (com.tortavo.classcommonlib.api.ApiUtils, not in the
// tree): its requests go to the live vendor's own cloud, which is neither in the tree nor served
// here, so each request reports a network failure (-1, as CommonApiUtils does for a failed request)
// to its listener.
package com.tortavo.classcommonlib.api;

import com.tortavo.classcommonlib.interview.StuBigLivePresenterView;

public class ApiUtils {
    public static final int ERROR_NO_SERVER = -1;
    static final String ERROR_MSG = "网络异常";

    public interface ApiUtilsListener {
        void onError(int code, String msg);

        void onSuccess(Object result);
    }

    public static void getProductList(String token, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, ERROR_MSG);
    }

    public static void getBigRoomInfo(String token, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, ERROR_MSG);
    }

    public static void getRankingPlayUrl(String token, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, ERROR_MSG);
    }

    public static void getRankingAvatar(String token, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, ERROR_MSG);
    }

    public static void stuRoomTopUrl(String token, String typeLive, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, ERROR_MSG);
    }

    public static void getRankingUsers(String address, String body, ApiUtilsListener listener) {
        listener.onError(ERROR_NO_SERVER, ERROR_MSG);
    }

    public static void stuUserTopUrl(String token, String typeLive, StuBigLivePresenterView view) {
        view.UserTopUrlError(ERROR_NO_SERVER, ERROR_MSG);
    }
}
