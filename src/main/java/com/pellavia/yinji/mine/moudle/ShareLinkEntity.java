package com.pellavia.yinji.mine.moudle;

/**
 * A share link built by the server for a course, teacher or purchase poster.
 */
public class ShareLinkEntity {
    private String link;
    private String name;
    private String description;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
