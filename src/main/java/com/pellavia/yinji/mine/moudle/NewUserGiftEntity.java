package com.pellavia.yinji.mine.moudle;

/**
 * The new-user gift offered after registering: its picture and the page it opens.
 */
public class NewUserGiftEntity {
    private String id;
    private String telImageUrl;
    private String link;

    public String getId() {
        return id;
    }

    public String getTelImageUrl() {
        return telImageUrl;
    }

    public String getLink() {
        return link;
    }
}
