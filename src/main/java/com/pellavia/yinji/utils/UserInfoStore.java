/*
 * Stores the logged-in user's fields as key-value pairs in the "userInfo" preferences through
 * SharedPrefsHelper, always with the application context, so callers need no Context of their own.
 * saveUserInfo copies the fields from a UserEntity, each getter reads back one key, and
 * clearUserInfo overwrites the keys. The key strings must stay the same across save, get and
 * clear.
 */
package com.pellavia.yinji.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.mine.moudle.UserEntity;

/**
 * 用户信息存储
 */
public class UserInfoStore {

    /** 用户信息存储标识 */
    private static final String userInfoPrefName="userInfo";

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        // Writes empty strings and false instead of removing the keys, so the getters afterwards
        // read those values.
        Context context = ScApplication.getAppContext();
        SharedPrefsHelper.putString(context, userInfoPrefName, "userId", "");
        SharedPrefsHelper.putString(context, userInfoPrefName, "accessToken", "");
        SharedPrefsHelper.putString(context, userInfoPrefName, "nickname", "");
        SharedPrefsHelper.putString(context, userInfoPrefName, "avatarUrl", "");
        SharedPrefsHelper.putString(context, userInfoPrefName, "tel", "");
        SharedPrefsHelper.putString(context, userInfoPrefName, "waterMarkName", "");
        SharedPrefsHelper.putBoolean(context,userInfoPrefName,"hasOpenCloudNotes",false);
    }

    /**
     * 获取头像地址
     */
    public static String getAvatarUrl() {
        return SharedPrefsHelper.getString(ScApplication.getAppContext(),
                userInfoPrefName, "avatarUrl");
    }

    /** 获取用户id */
    public static String getUserId() {
        return SharedPrefsHelper.getString(ScApplication.getAppContext(),
                userInfoPrefName, "userId");
    }

    public static String getNickname() {
        return SharedPrefsHelper.getString(ScApplication.getAppContext(),
                userInfoPrefName, "nickname");
    }

    /**
     * 获取电话号码
     */
    public static String getTel() {
        return SharedPrefsHelper.getString(ScApplication.getAppContext(),
                userInfoPrefName, "tel");
    }

    /**
     * 获取用户令牌
     */
    public static String getAccessToken() {
        // Reads back the token written by saveUserInfo under the same preferences name and key.
        return SharedPrefsHelper.getString(ScApplication.getAppContext(),
                userInfoPrefName, "accessToken");
    }

    public static String getWaterMarkName(){
        return SharedPrefsHelper.getString(ScApplication.getAppContext(),
                userInfoPrefName, "waterMarkName");
    }

    public static boolean hasOpenCloudNotes(){
        return SharedPrefsHelper.getBoolean(ScApplication.getAppContext(),
                userInfoPrefName,"hasOpenCloudNotes");
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserEntity user) {

        // A null user leaves every stored value unchanged.
        if(user==null){
            return;
        }

        Context context = ScApplication.getAppContext();

        // Null fields are stored as "", so each of these keys holds a string after a save.
        SharedPrefsHelper.putString(context, userInfoPrefName, "userId", user.getId()!=null ? user.getId(): "");

        SharedPrefsHelper.putString(context, userInfoPrefName, "accessToken", user.getAccessToken()!=null ? user.getAccessToken(): "");

        SharedPrefsHelper.putString(context, userInfoPrefName, "nickname", user.getNickname()!=null ? user.getNickname(): "");

        // When the avatar is null, avatarUrl is not written and keeps its earlier value.
        UserEntity.AvatarBean avatar = user.getAvatar();
        if(avatar !=null) {
            SharedPrefsHelper.putString(context, userInfoPrefName, "avatarUrl", avatar.getUrl()!=null ? avatar.getUrl() : "");
        }

        SharedPrefsHelper.putString(context, userInfoPrefName, "tel", user.getTel()!=null ? user.getTel() : "");

        String waterMark = user.getWaterMarkName();
        // A non-empty watermark gets MoneyUtils.padding(8 - length) put in front of it; for
        // example, a three-character name passes 5, and names of eight or more characters pass
        // zero or a negative count. A null or empty watermark is stored as "".
        SharedPrefsHelper.putString(context, userInfoPrefName, "waterMarkName", !TextUtils.isEmpty(waterMark)
                ? MoneyUtils.padding(8-waterMark.length())+waterMark:"");

        SharedPrefsHelper.putBoolean(context, userInfoPrefName, "hasOpenCloudNotes", user.isHasOpenCloudNotes());
    }
}
