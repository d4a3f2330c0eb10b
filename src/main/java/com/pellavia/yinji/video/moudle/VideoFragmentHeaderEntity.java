/*
 * Collects the figures of the course tab header: the live count, the total learning time with its
 * counting rule, and the course count. Unlike the other entities in this package it has setters,
 * so a caller fills it one field at a time.
 */
package com.pellavia.yinji.video.moudle;

/**
 * Figures shown in the header of the course tab.
 */
public class VideoFragmentHeaderEntity {
    private int liveCount;
    private long totalHours;
    private String rule;
    /**
     * Kept as text, unlike liveCount, so it is shown as given and never counted with.
     */
    private String allCourseCount;

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public long getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(long totalHours) {
        this.totalHours = totalHours;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getAllCourseCount() {
        return allCourseCount;
    }

    public void setAllCourseCount(String allCourseCount) {
        this.allCourseCount = allCourseCount;
    }
}
