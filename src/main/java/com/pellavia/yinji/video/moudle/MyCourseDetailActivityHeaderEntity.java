/*
 * Groups the values for a course detail header: an integer time, the course name and id, a
 * playback expiry string and a GroupEntity.ListBean group. All accessors are unchecked.
 */
package com.pellavia.yinji.video.moudle;

import com.pellavia.yinji.mine.moudle.GroupEntity;

public class MyCourseDetailActivityHeaderEntity {

    /**
     * An int, 0 until set; no unit is fixed here.
     */
    private int headerTime;
    private String courseName;
    private String courseId;
    /**
     * Kept as a string, so this class parses no date.
     */
    private String playbackExpird;
    private GroupEntity.ListBean group;

    public int getHeaderTime() {
        return headerTime;
    }

    public void setHeaderTime(int headerTime) {
        this.headerTime = headerTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPlaybackExpird() {
        return playbackExpird;
    }

    public void setPlaybackExpird(String playbackExpird) {
        this.playbackExpird = playbackExpird;
    }

    public GroupEntity.ListBean getGroup() {
        return group;
    }

    public void setGroup(GroupEntity.ListBean group) {
        this.group = group;
    }
}
