/*
 * Pairs a string id with a hasExpired flag that is false until set.
 */
package com.pellavia.yinji.video.moudle;

public class NoExpiredCourseEntity {

    private String id;
    private boolean hasExpired;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHasExpired() {
        return hasExpired;
    }

    public void setHasExpired(boolean hasExpired) {
        this.hasExpired = hasExpired;
    }
}
