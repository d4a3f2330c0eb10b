/*
 * A facade of static analytics hooks in which every method body is empty. Calls to init and to
 * each typed log method return at once. The Context, event ids, labels, float values, parameter
 * maps and stat enums passed in reach nothing. Callers can therefore invoke any of them in any
 * order without effect.
 */
package com.pellavia.yinji.new_utils;

import android.content.Context;

import com.pellavia.yinji.new_enum.CourseDetailStat;
import com.pellavia.yinji.new_enum.GroupPopStat;
import com.pellavia.yinji.new_enum.HomePageStat;
import com.pellavia.yinji.new_enum.KnowledgeStat;
import com.pellavia.yinji.new_enum.LiveRoomStat;
import com.pellavia.yinji.new_enum.LoginPlatType;
import com.pellavia.yinji.new_enum.OrderPageStat;
import com.pellavia.yinji.new_enum.PhoneLoginStatType;
import com.pellavia.yinji.new_enum.SeeVideoStat;

import java.util.Map;

// 统计上报已停用，所有方法均为空实现
public class StatEventUtils {

    private static final String TAG = "JEventUtils";

    private static int counter = 1;

    /**
     * There is no setup to perform, so the log methods below do not depend on this having been
     * called first.
     */
    public static void init(Context context) {
    }

    /**
     * The generic form takes a category, label, numeric value and parameter map next to the event
     * id, and none of them is read.
     */
    public static void logEvent(Context context, String eventId, String category, String label, float value, Map<String, String> params) {
    }

    public static void logEventWithParams(Context context, String eventId, Map<String, String> params) {
    }

    public static void logCourseDetailStat(Context context, CourseDetailStat stat, String label) {
    }

    public static void logGroupPopStat(Context context, GroupPopStat stat, String label) {
    }

    public static void logHomePageStat(Context context, HomePageStat stat, String label) {
    }

    public static void logLiveRoomStat(Context context, LiveRoomStat stat, String label) {
    }

    public static void logPhoneLoginStat(Context context, PhoneLoginStatType statType) {
    }

    public static void logLoginPlatform(Context context, LoginPlatType platformType, String label) {
    }

    public static void logOrderPageStat(Context context, OrderPageStat statType, String label) {
    }

    public static void logSeeVideoStat(Context context, SeeVideoStat stat, String label) {
    }

    public static void logKnowledgeStat(Context context, KnowledgeStat stat, String label) {
    }
}
