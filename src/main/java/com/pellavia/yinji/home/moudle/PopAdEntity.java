package com.pellavia.yinji.home.moudle;

/**
 * The pop-up (or side floating) ad of the home page; type is an AdTypes value (external link, internal link, course).
 */
public class PopAdEntity {
    private String id;
    private String type;
    private ImageBean image;
    private String link;
    private CourseBean course;
    /**
     * How many times the ad may be shown.
     */
    private Integer requestNum;
    /**
     * Interval between two shows.
     */
    private Long requestTime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public CourseBean getCourse() {
        return course;
    }

    public Integer getRequestNum() {
        return requestNum;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    public static class ImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class CourseBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
