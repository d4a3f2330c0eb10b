/*
 * Immutable holder of one social login's profile. The constructor takes the platform, three ids,
 * the access token and the name, gender and icon address, and each getter returns its field
 * unchanged. No value is checked, so any field may be null if it was passed as null.
 */
package model;

import share.SocialPlatform;

/**
 * The profile a social login returns.
 */
public class SocialUserInfo {
    private final SocialPlatform platform;
    private final String uid;
    private final String openId;
    private final String unionId;
    private final String accessToken;
    private final String name;
    private final String gender;
    private final String iconUrl;

    /**
     * The argument order matters: uid, openId and unionId are all Strings, so swapping two of them
     * still compiles and goes unnoticed.
     */
    public SocialUserInfo(SocialPlatform platform, String uid, String openId, String unionId,
                          String accessToken, String name, String gender, String iconUrl) {
        this.platform = platform;
        this.uid = uid;
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.name = name;
        this.gender = gender;
        this.iconUrl = iconUrl;
    }

    public SocialPlatform getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
