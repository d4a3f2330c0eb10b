package com.tortavo.androiddownloadsdk.logmodule;

import com.alibaba.fastjson.JSONObject;

/**
 * Sends the fields collected by a ServerParamBuilder to its url as one JSON object, at once.
 */
public class LogToServer {

    public LogToServer(ServerParamBuilder builder) {
        this(builder, null);
    }

    public LogToServer(ServerParamBuilder builder, OkHttpCallBack callback) {
        JSONObject json = new JSONObject();
        json.put("level", builder.level);
        json.put("info", builder.info);
        json.put("model", builder.model);
        json.put("userId", builder.userId);
        OKHttpUtils.init();
        OKHttpUtils.postToServer(builder.url, json.toJSONString(), callback);
    }
}
