/*
 * Reads chat fields from a JSON string with fastjson, returning "" for the text or -1 for the type
 * when parsing or lookup throws.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import com.alibaba.fastjson.JSON;

public class ChatJson {

    public static String getChatContent(String msg){
        try {
            return JSON.parseObject(msg).getJSONObject("content").getString("txt");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static int getChatType(String msg){
        try {
            // getIntValue gives 0 for an absent key, so -1 only marks a thrown error.
            return JSON.parseObject(msg).getIntValue("type");
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
