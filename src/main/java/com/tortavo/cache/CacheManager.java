/*
 * Manages the local playback cache. The constructor starts ApiUtils.queryCacheGroup, and only when
 * that query succeeds does it read the stored cache config, pick a size limit from the first rule
 * whose range holds the free ROM figure, and start a background pass that prunes cached play
 * directories. onResult fires on both success and error. On success it fires right after the prune
 * thread starts, not after it ends. The config also sets the isCache flag, and QXCCacheUtils holds
 * the list of cached play ids that the prune pass rewrites.
 */
package com.tortavo.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.MemoryInfo;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.file.FileSizeUtil;
import com.tortavo.xyandroidplayskd.api.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheManager {
    private Context context;
    /**
     * Rules built from the index1, index2 and index3 config entries, in the parsed object's
     * iteration order. initCacheMaxValue uses the first one that matches, so this order decides
     * which rule wins when ranges overlap.
     */
    private List<CacheBean> cacheConfigList = new ArrayList<>();
    /**
     * Starts true and stays true unless the config holds cache.on with a value other than 1.
     */
    private boolean isCache = true;
    /**
     * Live id taken from the constructor URL. delCache never deletes this id's directory and
     * always keeps its entry.
     */
    private String id;
    /**
     * Base download directory. delCache appends a play id to it directly, with no separator added
     * between them.
     */
    private String path;

    /**
     * Set by initCacheMaxValue. It is a fixed value from an index1 rule, or free space times the
     * percent from an index2 or index3 rule, or 3 when no rules were loaded.
     */
    private double cacheMaxVal;
    private OnCacheManagerCallback onCacheManagerCallback;

    /**
     * isScale tells initCacheMaxValue to multiply value by the free space instead of using value
     * directly. min and max bound the free space the rule applies to.
     */
    class CacheBean {
        public boolean isScale = false;
        public double value;
        public double min;
        public double max;


        public CacheBean(JSONObject json, String key) {
            if ("index1".equals(key)) { //key=index1为缓存大小 index2为缓存百分比大小
                this.value = json.getDoubleValue("size");
                this.min = json.getDoubleValue("min");
                this.max = json.getDoubleValue("max");
                this.isScale = false;
            } else if ("index2".equals(key) || "index3".equals(key)) {
                this.isScale = true;
                this.value = json.getDoubleValue("percent");
                this.min = json.getDoubleValue("min");
                this.max = json.getDoubleValue("max");
            }
        }

        /**
         * Half-open range: with min 0 and max 16, a total of 15.9 is inside and 16 is outside.
         */
        public boolean isIn(double totalSize) {
            return (totalSize < this.max) && totalSize >= this.min;
        }
    }

    /**
     * The query is asynchronous, so the config, limit and isCache are not settled when the
     * constructor returns; wait for onResult before reading them.
     */
    public CacheManager(Context context, String URL, final OnCacheManagerCallback onCacheManagerCallback) {
        this.context = context;
        this.id = TokenParse.getLiveId(URL);

        this.path = ToolUtils.getDownPlayPath(context);
        this.onCacheManagerCallback = onCacheManagerCallback;

        ApiUtils.queryCacheGroup(URL, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onError(int errorCode, String msg) {
                if(onCacheManagerCallback != null){
                    onCacheManagerCallback.onResult();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // Rules must be loaded before initCacheMaxValue reads them. startDel returns at
                // once, so onResult follows without waiting for the prune.
                loadCacheConfig();
                initCacheMaxValue();
                startDel();
                if(onCacheManagerCallback != null){
                    onCacheManagerCallback.onResult();
                }
            }
        });
    }

    private boolean isIndexKey(String key) {
        return "index1".equals(key) || "index2".equals(key) || "index3".equals(key);
    }

    private void loadCacheConfig() {
        String content = QXCCacheUtils.getCacheConfig();
        // With no stored config the list stays empty and isCache stays true, so the limit falls
        // back to 3.
        if (StringUtils.isEmpty(content)) return;
        try {
            JSONObject cacheJson = JSON.parseObject(content);
            // Runs inside the try, so an exception here skips parsing of every rule.
            initCache(cacheJson);

            for (Map.Entry<String, Object> entry : cacheJson.entrySet()) {
                KLog.d("loadcacheconfig " + entry.getKey() + " " + entry.getValue());
                if (isIndexKey(entry.getKey())) {
                    // The cast throws if an index value is not a JSON object. The catch then ends
                    // the loop, and the rules added before it are kept.
                    CacheBean cacheBean = new CacheBean((JSONObject) entry.getValue(), entry.getKey());
                    cacheConfigList.add(cacheBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        KLog.d(cacheConfigList.size() + "");
    }


    private void initCache(JSONObject json) {
        if (json == null) return;
        if (json.containsKey("cache")) {
            JSONObject tempJson = json.getJSONObject("cache");
            if (tempJson.containsKey("on")) {
                // Only the integer 1 turns caching on; 0 or any other number turns it off.
                isCache = tempJson.getInteger("on").intValue() == 1;
            }
        }
    }

    /**
     * Integer division drops the remainder at each step, so 1536 bytes gives "1KB" and 1048575
     * bytes gives "1023KB".
     */
    public String getPrintSize(long size) {
        //如果字节数少于1024，则直接以B为单位，否则先除于1024，后3位因太少无意义
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        //如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
        //因为还没有到达要使用另一个单位的时候
        //接下去以此类推
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            size = size * 100;
            return String.valueOf((size / 100)) + "." + String.valueOf((size % 100)) + "MB";
        } else {
            //否则如果要以GB为单位的，先除于1024再作同样的处理
            size = size * 100 / 1024;
            // A size of 2048 after the two divisions gives 2048*100/1024 = 200, printed as
            // "2.00GB".
            return String.valueOf((size / 100)) + "."
                    + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
        }
    }

    private void initCacheMaxValue() {
        // Free ROM figure after MemoryInfo.convertG, held as a long, and matched against each
        // rule's min and max.
        long avilableSize = MemoryInfo.convertG(MemoryInfo.getRomAvailableSize());

        if(this.cacheConfigList == null || this.cacheConfigList.size() == 0) {
            this.cacheMaxVal = 3;
            return;
        }
        // If no rule matches, cacheMaxVal keeps its earlier value, which is 0 on the first call.
        // Example: a percent rule with value 0.1 and 20 available gives 2.0.
        for (int i = 0; i < this.cacheConfigList.size(); i++) {
            CacheBean bean = this.cacheConfigList.get(i);
            if (bean.isIn(avilableSize)) {
                if (!bean.isScale) {
                    this.cacheMaxVal = bean.value;
                } else {
                    this.cacheMaxVal = avilableSize * bean.value;
                }
                return;
            }
        }
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * True when FileSizeUtil.isAvaiableSpace(2048) reports too little space.
     */
    private boolean checkIsDelCache(){
        return !FileSizeUtil.isAvaiableSpace(2048);
    }

    /**
     * Each call starts its own thread. delCache's outcome is not reported back to the caller.
     */
    public void startDel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                delCache();
            }
        }).start();
    }

    /**
     * Rebuilds the stored id list. While space is short, every entry except the current id has its
     * directory deleted and is left out of the saved list. Once space suffices, the remaining
     * entries are kept. Example: entries a, b and current c, with space short throughout, lose the
     * a and b directories, and only c is saved.
     */
    public void delCache() {
        try {
            JSONArray delList = new JSONArray();
            JSONArray array = QXCCacheUtils.getCachePlayIds();
            // With no stored list there is nothing to prune, and the stored list is not rewritten.
            if(array == null){
                return;
            }

            for (int i = 0; i < array.size(); i++) {
                JSONObject cacheJson = array.getJSONObject(i);
                // Checked again for each entry, so deletion stops as soon as enough space has been
                // freed. An empty playid is dropped only while space is short.
                if (checkIsDelCache()) {
                    String tempId = cacheJson.getString("playid");
                    if (StringUtils.isEmpty(tempId)) continue;
                    if (tempId.equals(id)) {
                        delList.add(cacheJson);
                    } else {
                        FileUtils.deleteDir(path + tempId, null);
                    }
                } else {
                    delList.add(cacheJson);
                }
            }
            // The list is saved even if unchanged. An exception above skips this save, leaving the
            // stored list as it was, including ids whose directories were already deleted.
            QXCCacheUtils.saveCachePlayIds(delList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once the setup attempt ends, whether the query succeeded or failed.
     */
    public interface OnCacheManagerCallback {
        void onResult();
    }
}
