/*
 * Holds one banner item's data in mutable fields plus nested CourseBean and ImageBean holders, and
 * adapts it to the banner library's BaseBannerInfo interface. The banner gets its image through
 * getXBannerUrl, which reaches into the nested ImageBean. The other getters and setters only store
 * and return values, with no checks.
 */
package com.pellavia.yinji.home.moudle;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * Implements BaseBannerInfo so banner code can read each item's image address and title through
 * getXBannerUrl and getXBannerTitle.
 */
public class BannerAdEntity  implements BaseBannerInfo {

    private String appId;
    private String color;
    private CourseBean course;
    private String id;
    /**
     * Must be set before the banner calls getXBannerUrl, or that call throws NullPointerException.
     */
    private ImageBean image;
    private String link;
    private String module;
    /**
     * An int, so a missing value reads as 0; nothing in this class orders items by it.
     */
    private int sort;
    private String topic;
    private String type;

    public String getAppId() {
        return appId;
    }

    public String getColor() {
        return color;
    }

    public CourseBean getCourse() {
        return course;
    }

    public String getId() {
        return id;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getModule() {
        return module;
    }

    public int getSort() {
        return sort;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Object getXBannerUrl() {
        // Returns the nested url as an Object; a null url passes through as null, while a null
        // image throws.
        return image.getUrl();
    }

    /**
     * Static nested holders can be built on their own and then attached through setCourse or
     * setImage.
     */
    public static class CourseBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ImageBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Override
    public String getXBannerTitle() {
        // Always returns null, so this item supplies no title text.
        return null;
    }
}
