package com.tortavo.classcommonlib.ui.update;

/**
 * The room a ranking belongs to: its title, start time ("yyyy-MM-dd HH:mm:ss") and teacher info
 * (JSON, see RankingRoomTeacherinfo).
 */
public class RankingRoomInfo {
    private String title;
    private String beginTime;
    private String teacherinfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getTeacherinfo() {
        return teacherinfo;
    }

    public void setTeacherinfo(String teacherinfo) {
        this.teacherinfo = teacherinfo;
    }
}
