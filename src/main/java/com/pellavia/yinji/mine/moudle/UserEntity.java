package com.pellavia.yinji.mine.moudle;

import java.io.Serializable;

/**
 * The signed-in user as the login, register and profile calls return it; passed between screens as a Serializable extra.
 */
public class UserEntity implements Serializable {
    private String id;
    private String accessToken;
    private String nickname;
    private AvatarBean avatar;
    private String tel;
    private String gender;
    /**
     * Birthday as epoch milliseconds; 0 when unset.
     */
    private long birthday;
    private String name;
    private String university;
    private String waterMarkName;
    private boolean hasPassword;
    /**
     * Set on a login that registered a new user, whose new-user gift is then offered.
     */
    private boolean hasNewUser;
    private boolean hasOpenCloudNotes;

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickname() {
        return nickname;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getTel() {
        return tel;
    }

    public String getGender() {
        return gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getUniversity() {
        return university;
    }

    public String getWaterMarkName() {
        return waterMarkName;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public boolean isHasNewUser() {
        return hasNewUser;
    }

    public boolean isHasOpenCloudNotes() {
        return hasOpenCloudNotes;
    }

    public static class AvatarBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
