package com.tortavo.qxcclasslivepluginsdk.utils;

import com.alibaba.fastjson.a_2;

public class ChatJson {

    /**
     * Failures are caught and printed. This method returns "" and getChatType returns -1.
     */
    public static String getChatContent(String msg){
        try {
            return a_2.I(msg).p1("content").y1("txt");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static int getChatType(String msg){
        try {
            return a_2.I(msg).n1("type");
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
