/*
 * Data holder with a countdown in seconds, an id, an image URL and a link. It also has content
 * fields grouped under the microBlog and qq prefixes, plus recordType and type strings. All
 * members are unchecked getters and setters; countDownSecond is 0 and the strings are null until
 * set.
 */
package com.pellavia.yinji.video.moudle;

public class ClocksEntity {

    /**
     * A long holding a whole number of seconds, with no range check here.
     */
    private long countDownSecond;
    private String id;
    private String imageURL;
    private String link;
    private String microBlogContent;
    private String microBlogImageUrl;
    private String qqContent;
    private String qqTitle;
    /**
     * Both recordType and type are plain strings, and nothing here limits their values.
     */
    private String recordType;
    private String type;

    public long getCountDownSecond() {
        return countDownSecond;
    }

    public void setCountDownSecond(long countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMicroBlogContent() {
        return microBlogContent;
    }

    public void setMicroBlogContent(String microBlogContent) {
        this.microBlogContent = microBlogContent;
    }

    public String getMicroBlogImageUrl() {
        return microBlogImageUrl;
    }

    public void setMicroBlogImageUrl(String microBlogImageUrl) {
        this.microBlogImageUrl = microBlogImageUrl;
    }

    public String getQqContent() {
        return qqContent;
    }

    public void setQqContent(String qqContent) {
        this.qqContent = qqContent;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public void setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
