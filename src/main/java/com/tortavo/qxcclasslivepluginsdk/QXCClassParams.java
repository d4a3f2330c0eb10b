/*
 * Carries the login token, display name and the display and permission options for a live class
 * session as one Serializable value that can be passed along whole. Token and name are fixed at
 * construction. The two-argument constructor keeps every other field at its default, the
 * three-argument one adds only the watermark text, and the long constructor overwrites every
 * option except isPaas. Afterwards only the course title, isPaas, screen orientation and watermark
 * visibility change through setters, while isPaas and watermarkValue can also be written directly
 * as public fields.
 */
package com.tortavo.qxcclasslivepluginsdk;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so exParam must hold a Serializable object
 * or writing this instance throws NotSerializableException.
 */
public class QXCClassParams implements Serializable {

    /**
     * A public constant string; nothing in this class reads it.
     */
    public static final String SERIAL_KEY = "qxcclass";
    private final String token;
    private final String name;

    private int screenOrientType = 2;
    private boolean isShowWaterMark = true; // 是否显示水印
    /**
     * Has no getter, so callers read the field itself. No constructor assigns it, so it stays true
     * unless setPaas or a direct write changes it.
     */
    public boolean isPaas = true;
    public String watermarkValue = null;;
    private boolean isToastNetStatusInfo = false; // 是不是提示网络状态信息
    private boolean isAllowMobileNetPlay = true; //是否允许手机网络播放
    private String waterMarkColor = "#40000000"; //水印字体颜色
    private String headUrl = "";
    private String headBgUrl = "";
    private String vipType = "";
    private String receivePermission = "";
    private boolean isOpenCloudNotes = false;//是否开启云笔记
    private boolean isShowShare = false;//是否显示分享按钮
    private Object exParam;
    private String courseTitle = null;


    public QXCClassParams(String token, String name) {
        this.token = token;
        this.name = name;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public Object getExParam() {
        return exParam;
    }

    public String getHeadBgUrl() {
        return headBgUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getReceivePermission() {
        return receivePermission;
    }

    public int getScreenOrientType() {
        return screenOrientType;
    }

    public String getToken() {
        return token;
    }

    public String getVipType() {
        return vipType;
    }

    public String getWaterMarkColor() {
        return waterMarkColor;
    }

    public String getWatermarkValue() {
        return watermarkValue;
    }

    public boolean isAllowMobileNetPlay() {
        return isAllowMobileNetPlay;
    }

    public boolean isOpenCloudNotes() {
        return isOpenCloudNotes;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public boolean isShowWaterMark() {
        return isShowWaterMark;
    }

    public boolean isToastNetStatusInfo() {
        return isToastNetStatusInfo;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setPaas(boolean paas) {
        isPaas = paas;
    }

    public void setScreenOrientType(int screenOrientType) {
        this.screenOrientType = screenOrientType;
    }

    public void setShowWaterMark(boolean showWaterMark) {
        isShowWaterMark = showWaterMark;
    }

    public QXCClassParams(String token, String name, String watermarkValue) {
        // Delegates so token and name are assigned by the two-argument constructor before the
        // watermark text is stored.
        this(token, name);
        this.watermarkValue = watermarkValue;
    }

    /**
     * @param courseTitle 标题
     */
    public QXCClassParams(String token, String name, int screenOrientType, boolean isShowWaterMark, String watermarkValue, boolean isToastNetStatusInfo, boolean isAllowMobileNetPlay, String waterMarkColor, String headUrl, String vipType, String receivePermission, Object exParam, String headBgUrl, boolean isOpenCloudNotes, boolean isShowShare, String courseTitle) {
        // Every argument replaces its default, so passing null for a string option such as headUrl
        // leaves null where the shorter constructors keep an empty string; isPaas is not an
        // argument and keeps true.
        this.token = token;
        this.name = name;
        this.screenOrientType = screenOrientType;
        this.isShowWaterMark = isShowWaterMark;
        this.watermarkValue = watermarkValue;
        this.isAllowMobileNetPlay = isAllowMobileNetPlay;
        this.isToastNetStatusInfo = isToastNetStatusInfo;
        this.waterMarkColor = waterMarkColor;
        this.headUrl = headUrl;
        this.vipType = vipType;
        this.receivePermission = receivePermission;
        this.exParam = exParam;
        this.headBgUrl = headBgUrl;
        this.isOpenCloudNotes = isOpenCloudNotes;
        this.isShowShare = isShowShare;
        this.courseTitle = courseTitle;
    }
}
