package com.pellavia.yinji.home.moudle;

/**
 * What a web page asks to share through the JS bridge (decoded from the link's params).
 */
public class WebShareEntity {
    private String link;
    private String title;
    private String desc;
    private String content;
    private String imgUrl;
    /**
     * Text shared to Weibo after the link.
     */
    private String wbDesc;
    /**
     * Page opened by the active button.
     */
    private String url;
    private boolean hasActiveBtn;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWbDesc() {
        return wbDesc;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasActiveBtn() {
        return hasActiveBtn;
    }
}
