/*
 * Plain holder for the details of a web video course: its id, name, app image URL, teacher names
 * as one string, and playbackExpird, each passed through its getter and setter unchanged.
 */
package com.pellavia.yinji.home.moudle;

public class WebVideoCourseDetailEntity {
    /**
     * Stored as a raw long; nothing here compares it with the current time, so callers decide
     * whether playback has expired.
     */
    private long playbackExpird;
    private String courseId;
    private String appImageUrl;
    private String teacherNames;
    private String courseName;

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getPlaybackExpird() {
        return playbackExpird;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPlaybackExpird(long playbackExpird) {
        this.playbackExpird = playbackExpird;
    }

    public void setTeacherNames(String teacherNames) {
        this.teacherNames = teacherNames;
    }
}
