// Stand-in for the live SDK's QXCCacheUtils (com.tortavo.classcommonlib.cache, not in the tree):
// keeps the playback marks per play id, the cache config and the list of cached play ids as JSON
// text in the SDK's own key/value store (XYPreference).
package com.tortavo.classcommonlib.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

public class QXCCacheUtils {
    private static final String SELF_DOT_MARK = "dotmark-self-";
    private static final String ALL_DOT_MARK = "dotmark-all-";
    private static final String CACHE_CONFIG = "cache-config";
    private static final String CACHE_PLAY_IDS = "cache-playids";

    public static void saveSelfDotMark(String playId, String json) {
        XYPreference.addCustomAppProfile(SELF_DOT_MARK + playId, json);
    }

    public static void saveAllDotMark(String playId, String json) {
        XYPreference.addCustomAppProfile(ALL_DOT_MARK + playId, json);
    }

    public static String getCacheConfig() {
        return XYPreference.getCustomAppProfile(CACHE_CONFIG);
    }

    public static JSONArray getCachePlayIds() {
        String json = XYPreference.getCustomAppProfile(CACHE_PLAY_IDS);
        return StringUtils.isEmpty(json) ? null : JSON.parseArray(json);
    }

    public static void saveCachePlayIds(JSONArray playIds) {
        XYPreference.addCustomAppProfile(CACHE_PLAY_IDS, playIds.toJSONString());
    }
}
