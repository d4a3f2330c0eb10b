/*
 * Holds three URL strings. scurl and scUrl are distinct fields differing only in letter case, each
 * with its own getter and setter, so setting one leaves the other unchanged.
 */
package com.pellavia.yinji.home.moudle;

public class NotificationInfoEntity {
    private String url;
    private String scurl;
    private String scUrl;

    public String getScUrl() {
        return scUrl;
    }

    public String getScurl() {
        return scurl;
    }

    public String getUrl() {
        return url;
    }

    public void setScUrl(String scUrl) {
        this.scUrl = scUrl;
    }

    public void setScurl(String scurl) {
        this.scurl = scurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
