/*
 * Holds one room member's identity, device and media state as a plain mutable bean with no
 * validation or locking. Identity fields come from the first constructor, the audio and video
 * states from the second constructor or updateMediaStatus, and the chat, interactive and click
 * switches from their setters.
 */
package com.tortavo.qxcclasslivepluginsdk.user;

/***
 *  用户 bean 信息
 */
public class UserBean {
    private String userid;
    private  int usertype;
    private  String username;
    private String headImg;  // 用户头像地址
    private String dev ;
    /**
     * Audio and video are kept as raw ints that start at 0; the class gives them no further
     * meaning.
     */
    private  int audio = 0;
    private  int video = 0;

    private int likeNum = 0;

    private boolean isOpenChat = false;  // 是否开启文字聊天
    private boolean isOpenInteractive = false;  // 是否开启互动
    private boolean isOpenUserClick = false;  // 是否开启用户点击

    private boolean isInMediaList = false;

    private boolean wanted = false;
    private boolean isLocal = false;

    /**
     * Identity constructor: audio, video and likeNum keep their 0 defaults, every switch stays
     * false, and headImg stays null until setHeadImg is called.
     */
    public UserBean(String userid, int usertype, String username,String dev){
        this.userid = userid;
        this.usertype = usertype;
        this.username = username;
        this.dev = dev;
    }
    /**
     * Media-status constructor: username and dev become empty strings rather than null, while
     * usertype stays 0 and headImg stays null.
     */
    public UserBean(String userid,int audio, int video){
        this.username = "";
        this.dev = "";
        this.userid = userid;
        this.audio = audio;
        this.video = video;
    }

    public int getAudio() {
        return audio;
    }

    public String getDev() {
        return dev;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public int getUsertype() {
        return usertype;
    }

    public int getVideo() {
        return video;
    }

    public boolean isOpenChat() {
        return isOpenChat;
    }

    public boolean isOpenInteractive() {
        return isOpenInteractive;
    }

    public boolean isOpenUserClick() {
        return isOpenUserClick;
    }

    /**
     * Despite its getter-like name this only stores the flag; the class offers no way to read it
     * back.
     */
    public void isInMediaList(boolean isInMediaList) {
        this.isInMediaList = isInMediaList;
    }



    public void setAudio(int audio) {
        this.audio = audio;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setOpenChat(boolean openChat) {
        isOpenChat = openChat;
    }

    public void setOpenInteractive(boolean openInteractive) {
        isOpenInteractive = openInteractive;
    }

    public void setOpenUserClick(boolean openUserClick) {
        isOpenUserClick = openUserClick;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * Takes video before audio, the reverse of the constructor's order, so swapped arguments swap
     * the two states without any error.
     */
    public void updateMediaStatus(int video,int audio){
        this.video = video;
        this.audio = audio;
    }
}
