/*
 * Static helpers that each read one field from a JSON response string with fastjson. Every call
 * parses the whole string again, so reading code, msg and data from one response parses it three
 * times.
 */
package com.tortavo.classcommonlib.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ResponseParse {

    /**
     * 判断请求返回值
     */
    public static boolean checkOK(String result){
        // getInteger yields an Integer that is unboxed for the comparison, so a response without
        // code throws NullPointerException rather than returning false.
        return JSON.parseObject(result).getInteger("code")==0;
    }


    /**
     * 获取请求返回值
     */
    public static int getCode(String result){
        return JSON.parseObject(result).getInteger("code");
    }

    /**
     * 获取请求返回值
     */
    public static String getMsg(String result){
        return JSON.parseObject(result).getString("msg");
    }

    /**
     * 获取请求返回值
     */
    public static String getData(String result){
        // getString returns the data value as text, so an object or an array under data comes back
        // as its JSON string.
        return JSON.parseObject(result).getString("data");
    }

    /**
     * 获取请求返回值
     */
    public static JSONObject getDataObj(String result){
        return JSON.parseObject(result).getJSONObject("data");
    }

    /**
     * 获取请求返回值
     */
    public static JSONArray getDatas(String result){
        return JSON.parseObject(result).getJSONArray("data");
    }


    /**
     * 获取请求返回值
     */
    public static JSONArray getDataArray(String result,String key){
        return JSON.parseObject(result).getJSONArray(key);
    }

    /**
     * 获取请求返回值
     */
    public static String getDataValue(String result,String key){
        return JSON.parseObject(result).getString(key);
    }


    /**
     * 获取请求返回值
     */
    public static String getData(String result,String key){
        // Behaves exactly like getDataValue.
        return JSON.parseObject(result).getString(key);
    }


    /**
     * 获取请求返回值
     */
    public static String getSession(String result){
        // The key check returns null when session is absent. A response without a data object
        // fails earlier, because data is then null and containsKey throws.
        JSONObject data = JSON.parseObject(result).getJSONObject("data");
        if (data.containsKey("session")){
            return data.getString("session");
        }
        return null;
    }

    /**
     * 获取请求返回值
     */
    public static String getXYUser(String result){
        JSONObject data = JSON.parseObject(result).getJSONObject("data");
        if (data.containsKey("_xy_user")){
            return data.getString("_xy_user");
        }
        return null;
    }


    /**
     * 获取请求返回值
     */
    public static String getXYId(String result){
        JSONObject data = JSON.parseObject(result).getJSONObject("data");
        if (data.containsKey("_xy_id")){
            return data.getString("_xy_id");
        }
        return null;
    }






}
