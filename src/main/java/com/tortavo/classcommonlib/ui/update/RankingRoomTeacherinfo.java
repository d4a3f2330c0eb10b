package com.tortavo.classcommonlib.ui.update;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One teacher of a room, read from the room's teacher info, a JSON array of objects with "name".
 */
public class RankingRoomTeacherinfo {
    private String name;

    public static List<RankingRoomTeacherinfo> parseTeacherInfo(String text) {
        return JSON.parseArray(text, RankingRoomTeacherinfo.class);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
