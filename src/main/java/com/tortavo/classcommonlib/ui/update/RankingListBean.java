/*
 * Plain mutable holder with a getter and setter for each field; nothing is validated or derived.
 */
package com.tortavo.classcommonlib.ui.update;

/**
 * One row of the live ranking: the user, their score (学力值) and the avatar and frame shown.
 */
public class RankingListBean {
    private String userid;
    private String username;
    private String name;
    /**
     * An int, so it reads 0 when never set.
     */
    private int total;
    private String avatar;
    private String frame;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }
}
