/*
 * Collects a log message's fields through chained setters and hands the builder itself to
 * LogToServer through post. The fields are package-private, so classes in this package can read
 * them directly.
 */
package com.tortavo.classcommonlib.LogModule;

public class ServerParamBuilder {
    String url;
    String info;
    String model;
    int level;
    String userId;

    /**
     * info and model start as "", level as 0, and userId as null until set.
     */
    public ServerParamBuilder(String url) {
        this.info = "";
        this.model = "";
        this.url = url;
    }

    public ServerParamBuilder info(String info) {
        this.info = info;
        return this;
    }

    public ServerParamBuilder level(int level) {
        this.level = level;
        return this;
    }

    public ServerParamBuilder model(String model) {
        this.model = model;
        return this;
    }

    /**
     * Creates a new LogToServer on each call, passing this builder and the callback.
     */
    public LogToServer post(OkHttpCallBack callback) {

        return new LogToServer(this, callback);
    }

    public ServerParamBuilder url(String url) {
        this.url = url;
        return this;
    }
    public ServerParamBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Same as post(callback) with a null callback.
     */
    public LogToServer post() {

        return new LogToServer(this, null);
    }
}
