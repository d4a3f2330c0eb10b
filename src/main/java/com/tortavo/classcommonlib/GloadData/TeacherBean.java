/*
 * Holds a teacher's name and avatar URL, read from a JSON object with a nested "avatar" object.
 */
package com.tortavo.classcommonlib.GloadData;

import com.alibaba.fastjson.JSONObject;

public class TeacherBean {
    private String name;
    private String avatarImageUrl;

    public TeacherBean(String name, String avatarImageUrl) {
        this.name = name;
        this.avatarImageUrl = avatarImageUrl;
    }

    /**
     * A missing "avatar" gives "" for the URL, but an avatar without "url" gives null. The
     * argument must not be null.
     */
    public static TeacherBean parse(JSONObject teacher) {
        String name = teacher.getString("name");
        JSONObject avatar = teacher.getJSONObject("avatar");
        String avatarImageUrl = "";
        if (avatar != null) {
            avatarImageUrl = avatar.getString("url");
        }
        return new TeacherBean(name, avatarImageUrl);
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public String getName() {
        return name;
    }
}
