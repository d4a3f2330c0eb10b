/*
 * Gathers static read and write helpers for app settings: pop-up ad records, the splash ad id,
 * bottom-tab values and tab images, a guide flag, a temporary stage, a capped history list and
 * generic boolean flags. Nearly all of them go through SpHelper's main file with a caller-given or
 * fixed default, so absent keys read as null, 0, an empty string, true or false, or a JSON default
 * built from drawable ids. The video-first flag and the user id use GenericPrefsHelper instead,
 * and putLastLearnString writes to the lastlearn file.
 */
package com.pellavia.yinji.new_sp;

import android.content.Context;

import com.google.gson.Gson;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.new_beans.TabImageUrlVo;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utis.JsonUtils2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 操作SharedPreferences的工具类
 */
public class AppPreferences {

    private static String prePopAdIdKey = "prePopAdId";
    private static String prePopAdTimeKey = "prePopAdTime";
    private static String prePopAdNumKey = "prePopAdNum";

    private static String choiceJsonKey = "choiceJson";
    /**
     * These public keys double as the key argument callers pass to the tab setters; clearTabs
     * removes all four.
     */
    public static String selectCourseTabKey = "selectCourseTab";
    private static String preSplashIdKey = "preSplashId";
    private static String switchPushKey = "switchPush";
    public static String listenCourseTabKey = "listenCourseTab";
    public static String questionBankTabKey = "questionBankTab";
    public static String mineTabKey = "mineTab";
    private static String stageGuideKey = "stageguide";
    private static String tempStageKey = "tempStage";


    private static Gson gson = new Gson();

    public static void placeholder() {
    }

    /**
     * 弹窗广告显示次数
     */
    public static void setPrePopAdNum(Integer num) {
        // A null count is ignored and the stored value stays in place; setPrePopAdTime does the
        // same with a null time.
        if (num == null) return;
        SpHelper.getInstance().putInt(prePopAdNumKey, num, SpHelper.MODE_MAIN);
    }

    /**
     * 弹窗广告时间
     */
    public static void setPrePopAdTime(Long time) {
        if (time == null) return;
        SpHelper.getInstance().putLong(prePopAdTimeKey, time, SpHelper.MODE_MAIN);
    }

    /**
     * 开屏广告的id
     */
    public static void setPreSplashId(String adId) {
        // A null id removes the key, since SharedPreferences treats a null string value as a
        // removal.
        SpHelper.getInstance().putString(preSplashIdKey, adId, SpHelper.MODE_MAIN);
    }

    /**
     * 设置tab标签的值
     */
    public static void setTabValue(String key, String value) {
        SpHelper.getInstance().putString(key, value, SpHelper.MODE_MAIN);
    }

    /**
     * Keeps at most ten names, oldest first, as a JSON array under key. With a..j stored, adding k
     * drops a and saves b..k. Repeated names are not merged.
     */
    public static void addToHistory(String key, String name) {
        ArrayList<String> list = loadList(key);
        if (list.size() >= 10) {
            list.remove(0); // remove the oldest item
        }
        list.add(name);
        String json = gson.toJson(list); // convert the ArrayList to a JSON string
        SpHelper.getInstance().putString(key, json, SpHelper.MODE_MAIN);
    }

    /**
     * 设置选中课程tab的值
     */
    public static void setSelectCourseTab(String key, String value) {
        SpHelper.getInstance().putString(key, value, SpHelper.MODE_MAIN);
    }

    /**
     * 保存引导提示框是否被展示过
     */
    public static void setStageGuideShown(boolean isShown) {
        SpHelper.getInstance().putBoolean(stageGuideKey, isShown, SpHelper.MODE_MAIN);
    }

    /**
     * 保存临时stage
     */
    public static void setTempStage(String stage) {
        SpHelper.getInstance().putString(tempStageKey, stage, SpHelper.MODE_MAIN);
    }

    public static void setVideoFirstShown(Context context) {
        // Stores 1, which makes isVideoFirst return false from then on.
        GenericPrefsHelper.putValue(ScApplication.getAppContext(), "isVideoFirst", 1);
    }

    /**
     * 删除某个key
     */
    public static void removeKey(String key) {
        // Works for a key of any stored type, because putString with null removes the entry rather
        // than writing a string.
        SpHelper.getInstance().putString(key, null, SpHelper.MODE_MAIN);
    }

    /**
     * 删除 本地存储 的选中TAB的数据
     **/
    public static void clearTabs() {
        setSelectCourseTab(selectCourseTabKey, null);
        setListenCourseTab(listenCourseTabKey, null);
        setTabValue(questionBankTabKey, null);
        setMineTab(mineTabKey, null);
    }

    /**
     * 获取ChoiceJson
     */
    public static String getChoiceJson() {
        return SpHelper.getInstance().getString(choiceJsonKey, "", SpHelper.MODE_MAIN);
    }

    /**
     * Wraps two drawable resource ids in a TabImageUrlVo and serializes it; the tab image getters
     * build this as their default on every call, even when the key exists.
     */
    public static String buildTabImageJson(int defaultNormalImageUrl, int defaultSelectImageUrl) {
        TabImageUrlVo vo = new TabImageUrlVo();
        vo.setDefaultSelectImageUrl(defaultSelectImageUrl);
        vo.setDefaultNormalImageUrl(defaultNormalImageUrl);
        return JsonUtils2.toJson(vo);
    }

    /**
     * 获取布尔
     */
    public static boolean getFlag(String key) {
        // Absent keys read as true here, while isStageGuideShown defaults to false.
        return SpHelper.getInstance().getBoolean(key, true, SpHelper.MODE_MAIN);
    }

    /**
     * 获取课程tab图片
     */
    public static String getCourseTabImage(String key) {
        return SpHelper.getInstance().getString(key,
                buildTabImageJson(R.drawable.ic_bottom_course_normal, R.drawable.ic_bottom_course_selected), SpHelper.MODE_MAIN);
    }

    /**
     * 获取我的tab图标
     */
    public static String getMineTabImage(String key) {
        return SpHelper.getInstance().getString(key,
                buildTabImageJson(R.drawable.ic_bottom_mine_normal, R.drawable.ic_bottom_mine_selected), SpHelper.MODE_MAIN);

    }

    /**
     * 弹窗广告的广告id
     */
    public static String getPrePopAdId() {
        return SpHelper.getInstance().getString(prePopAdIdKey, null, SpHelper.MODE_MAIN);
    }

    /**
     * 弹窗广告的广告显示数量
     */
    public static Integer getPrePopAdNum() {
        // Never null, since the default 0 is boxed when the key is absent.
        return SpHelper.getInstance().getInt(prePopAdNumKey, 0, SpHelper.MODE_MAIN);
    }

    /**
     * 弹窗广告的广告前一次显示的时间
     */
    public static Long getPrePopAdTime() {
        return SpHelper.getInstance().getLong(prePopAdTimeKey, 0L, SpHelper.MODE_MAIN);
    }

    /**
     * 开屏广告的id
     */
    public static String getPreSplashId() {
        return SpHelper.getInstance().getString(preSplashIdKey, null, SpHelper.MODE_MAIN);
    }

    /**
     * 获取刷题tab图片
     */
    public static String getQuestionTabImage(String key) {
        return SpHelper.getInstance().getString(key,
                buildTabImageJson(R.drawable.icon_question_unsel, R.drawable.icon_question_sel),
                SpHelper.MODE_MAIN);
    }

    /**
     * 利用Gson将保存的Json字符串转换成字符串集合
     */
    private static ArrayList<String> loadList(String key) {
        // A key holding a non-string value makes getString throw ClassCastException.
        String json = SpHelper.getInstance().getString(key, null, SpHelper.MODE_MAIN); // get the JSON string from SharedPreferences
        if (json != null) {
            // The raw ArrayList.class target leaves element types to Gson; the JSON string arrays
            // written by addToHistory come back as strings.
            return gson.fromJson(json, ArrayList.class); // convert the JSON string back to an ArrayList
        }
        return new ArrayList<String>();
    }

    /**
     * 获取首页tab图片
     */
    public static String getHomeTabImage(String key) {
        return SpHelper.getInstance().getString(key,
                buildTabImageJson(R.drawable.ic_bottom_home_normal, R.drawable.ic_bottom_home_selected), SpHelper.MODE_MAIN);
    }


    public static String getTempStage() {
        return SpHelper.getInstance().getString(tempStageKey, "", SpHelper.MODE_MAIN);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        // The stored value must be a String, or the cast throws.
        return (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "userId", "");
    }

    public static boolean isStageGuideShown() {
        return SpHelper.getInstance().getBoolean(stageGuideKey, false, SpHelper.MODE_MAIN);
    }

    public static Boolean isVideoFirst(Context context) {
        Integer isVideoFirst = (Integer) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isVideoFirst", 0);
        // True until setVideoFirstShown stores 1; any nonzero value counts as shown.
        return isVideoFirst.intValue() == 0;
    }

    public static ArrayList<String> getReversedList(String key) {
        ArrayList<String> list = loadList(key);
        // loadList returns a fresh list on each call, so reversing it leaves storage as it is:
        // stored [a, b, c] comes back as [c, b, a], newest first.
        Collections.reverse(list);
        return list;
    }

    /**
     * 设置ChoiceJson
     */
    public static void setChoiceJson(String json) {
        SpHelper.getInstance().putString(choiceJsonKey, json, SpHelper.MODE_MAIN);

    }

    /**
     * 设置布尔
     */
    public static void putFlag(String key, boolean flag) {
        // A null key is ignored rather than written.
        if (key == null) return;
        SpHelper.getInstance().putBoolean(key, flag, SpHelper.MODE_MAIN);
    }

    /**
     * 在lastlearn存储中保存字符串
     */

    public static void putLastLearnString(String key, String val) {
        // The only writer in this class that targets the lastlearn file instead of main.
        SpHelper.getInstance().putString(key, val, SpHelper.MODE_LAST_LEARN);
    }

    /**
     * 设置听课tab的值
     */
    public static void setListenCourseTab(String key, String value) {
        SpHelper.getInstance().putString(key, value, SpHelper.MODE_MAIN);
    }

    /**
     * 设置我的tab的值
     */
    public static void setMineTab(String key, String value) {
        SpHelper.getInstance().putString(key, value, SpHelper.MODE_MAIN);
    }


    /**
     * 设置弹窗广告的广告id
     */
    public static void setPrePopAdId(String adId) {
        SpHelper.getInstance().putString(prePopAdIdKey, adId, SpHelper.MODE_MAIN);
    }
}
