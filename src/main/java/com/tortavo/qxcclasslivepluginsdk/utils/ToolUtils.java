/*
 * Static helpers for building and parsing stream names, recognising the interactive room type and
 * formatting durations. Stream names join a prefix, a device string, a hex-encoded id and the
 * current epoch milliseconds with underscores, and getTimeFromStreamName reads that trailing
 * number back. secToTime turns seconds into a clock string, using unitFormat for two-digit
 * padding.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.text.TextUtils;

import java.util.Date;

public class ToolUtils {

    /**
     *  生成录制流名称
     */
    public static String generateScreenStreamName(String devMd5 ,String classID,String type){
        // The timestamp goes last so getTimeFromStreamName can take it after the final underscore;
        // the hex-encoded id itself holds no underscore.
        String timestamp = ""+new Date().getTime();
        return   String.format("liveRecord_%s_%s_%s",devMd5,str2HexStr(classID),timestamp) ;
    }


    /**
     *  生成 老师方推流名称
     */
    public static String generateTeaStreamName(String devMd5,String teacherId,String type){
        String timestamp = ""+new Date().getTime();
        return   String.format("liveTeacher_%s_%s_%s",devMd5,str2HexStr(teacherId),timestamp) ;
    }

    public static long getTimeFromStreamName(String streamName){
        if(TextUtils.isEmpty(streamName))
            return 0;
        // A non-numeric tail throws NumberFormatException; a name without an underscore gives
        // index 0 and is parsed whole.
        return Long.parseLong( streamName.substring(streamName.lastIndexOf("_")+1));
    }

    public static String str2HexStr(String temp){
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Bytes come from the platform default charset and each becomes two uppercase hex digits,
        // e.g. "A" (0x41) gives "41"; the masks drop sign extension, so bytes above 0x7F also map
        // to two digits.
        byte[] bs = temp.getBytes();
        int pos,bit;
        for (int i=0; i<bs.length; i++) {
            pos = bit = ((int)0x00f0  & (int)bs[i]) >> 4;
            sb.append(chars[pos]);
            pos = bit = ((int)0x000f & (int)bs[i]);
            sb.append(chars[pos]);
        }
        return sb.toString().trim();
    }


    /***
     *  是否是互动教室
     * @param classType
     * @return
     */
    public static boolean isInteractionRoom(int classType){
        // Class type 6 is the only value treated as interactive.
        return classType == 6;
    }

    /**
     * Example: 3725 gives minute 62, so hour 1, minute 2, second 5 and "01:02:05"; 125 gives
     * "02:05"; zero or negative input gives "00:00".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // Hours wrap at 100, so 360000 seconds (100 hours) shows only "00:00".
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                // 小时只保留两位，为 0 时不显示
                if (hour % 100 > 0)
                    timeStr = unitFormat(hour % 100) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                else
                    timeStr = unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 through 9 to two digits; every other value, negatives included, is printed as is.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


}
