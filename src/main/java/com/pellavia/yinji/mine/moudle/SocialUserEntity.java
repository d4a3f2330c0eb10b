package com.pellavia.yinji.mine.moudle;

/**
 * A social account (WeChat, QQ, Weibo) bound to the user.
 */
public class SocialUserEntity {
    private String id;
    private String type;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }
}
