package com.pellavia.yinji.update.moudle;

/**
 * Answer of the version report (/api/v2/version/report): the newest version of the app.
 */
public class UpdataBean {
    private int versionCode;
    private String versionName;
    private String content;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
