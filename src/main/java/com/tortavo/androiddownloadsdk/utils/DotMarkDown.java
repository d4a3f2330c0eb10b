/*
 * Requests two dot-mark lists for authId, one with each value of reqdotmarklist's boolean flag.
 * Each list is cached as a JSON string under playId: the true request goes to saveSelfDotMark and
 * the false one to saveAllDotMark. The two requests are independent of each other. Errors and null
 * results are ignored, which leaves that cache entry as it was.
 */
package com.tortavo.androiddownloadsdk.utils;

import com.alibaba.fastjson.JSONArray;
import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;

public class DotMarkDown {

    public static void down(final String authId, final String playId){
        ApiUtils.reqdotmarklist(true,authId, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {

                if (o != null){
                    // The result is cast to JSONArray, so a result of any other type throws
                    // ClassCastException.
                    JSONArray jsonArray = (JSONArray) o;
                    QXCCacheUtils.saveSelfDotMark(playId,jsonArray.toJSONString());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        ApiUtils.reqdotmarklist(false,authId, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {

                if (o != null){
                    JSONArray jsonArray = (JSONArray) o;
                    QXCCacheUtils.saveAllDotMark(playId,jsonArray.toJSONString());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
