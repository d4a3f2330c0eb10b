/*
 * Holds one start-up advertisement, as delivered inside BaseEntity by AdPresenter.loadStartUpAd,
 * with nested types for an optional linked course and for the ad image. Fields are reached only
 * through getters and setters that store and return values unchanged, so unset object fields stay
 * null and unset numbers stay zero. LOCAL_PATH is shared by all instances and gives the local
 * directory for splash files.
 */
package com.pellavia.yinji.home.moudle;

import com.pellavia.yinji.new_manager.AppStorage;

public class StartUpAdEntity {
    /**
     * Evaluated once, when the class is first initialised, so it reflects the splash directory at
     * that moment; it is public and non-final, so any code may reassign it for every later reader.
     */
    public static String LOCAL_PATH = AppStorage.getSplashDir().getPath();
    private String id;
    private String topic;
    private String link;
    /**
     * Null when the data carries no image object, so a caller reading getImage().getUrl() must
     * check it first.
     */
    private ImageBean image;
    private int sort;
    private CourseBean course;

    /**
     * startTime and endTime are kept as raw longs, with no check that the start comes before the
     * end.
     */
    private long startTime;
    private long endTime;

    private String type;
    private String module;
    private String color;

    public String getColor() {
        return color;
    }

    public CourseBean getCourse() {
        return course;
    }

    public long getEndTime() {
        return endTime;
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

    public long getStartTime() {
        return startTime;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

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
        private double proportion;
        private String url;

        public double getProportion() {
            return proportion;
        }

        public String getUrl() {
            return url;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
