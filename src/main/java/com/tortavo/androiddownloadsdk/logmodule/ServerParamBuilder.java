/*
 * Collects a target URL and the log fields level, info, model and userId through chained setters.
 * post then hands the builder to a new LogToServer, with or without a callback. info and model
 * default to empty strings, userId stays null and level stays 0 unless they are set.
 */
package com.tortavo.androiddownloadsdk.logmodule;

public class ServerParamBuilder {

    String url;
    int level;
    String info = "";
    String model = "";
    String userId;

    public ServerParamBuilder(String url) {
        this.url = url;
    }

    public LogToServer post() {
        return new LogToServer(this);
    }

    public LogToServer post(OkHttpCallBack okHttpCallBack) {
        return new LogToServer(this, okHttpCallBack);
    }

    public ServerParamBuilder level(int level) {
        this.level = level;
        return this;
    }

    public ServerParamBuilder model(String model) {
        this.model = model;
        return this;
    }

    public ServerParamBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ServerParamBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ServerParamBuilder info(String info) {
        this.info = info;
        return this;
    }
}
