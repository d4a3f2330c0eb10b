package com.tortavo.androiddownloadsdk.dataplay;

import com.alibaba.fastjson.JSONObject;

/**
 * One file of a playback download plan (see JSONUtils): where it comes from, its name and size.
 */
public class DataPlayDownBean {
    private String url;
    private String fileName;
    private long fileSize;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("fileName", fileName);
        jsonObject.put("fileSize", fileSize);
        return jsonObject;
    }

    public static DataPlayDownBean jsonToBean(JSONObject jsonObject) {
        DataPlayDownBean bean = new DataPlayDownBean();
        bean.url = jsonObject.getString("url");
        bean.fileName = jsonObject.getString("fileName");
        bean.fileSize = jsonObject.getLongValue("fileSize");
        return bean;
    }
}
