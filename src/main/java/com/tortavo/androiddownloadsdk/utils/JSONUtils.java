/*
 * Converts lists of DataPlayDownBean to and from a JSON record with the fields roomList, wbList
 * and totalSize. playDataToJson serialises each bean through toJson into two arrays and adds the
 * size. parsePlayDataInfo reverses this by calling jsonToBean on each element, then passes both
 * lists and the size to the listener synchronously.
 */
package com.tortavo.androiddownloadsdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.androiddownloadsdk.dataplay.DataPlayDownBean;

import java.util.ArrayList;
import java.util.List;

public class JSONUtils {

    public static JSONArray playDataListToJson(List<DataPlayDownBean> dataPlayDownBeans) {
        JSONArray jsonArray = new JSONArray();
        // An empty list gives an empty JSON array, and bean order is kept.
        for (DataPlayDownBean mData : dataPlayDownBeans) {
            jsonArray.add(mData.toJson());
        }
        return jsonArray;
    }

    public static String playDataToJson(List<DataPlayDownBean> roomList, List<DataPlayDownBean> wbList, long totalSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roomList", playDataListToJson(roomList));
        jsonObject.put("wbList", playDataListToJson(wbList));
        jsonObject.put("totalSize", totalSize);
        return jsonObject.toJSONString();
    }

    public static List<DataPlayDownBean> playDataToBeanList(JSONArray jsonArray) {
        List<DataPlayDownBean> dataPlayDownBeans = new ArrayList<>();
        // Elements are read in array order, so the parsed lists keep the order in which they were
        // written.
        for (int i = 0; i < jsonArray.size(); i++) {
            DataPlayDownBean downBean = DataPlayDownBean.jsonToBean(jsonArray.getJSONObject(i));
            dataPlayDownBeans.add(downBean);
        }
        return dataPlayDownBeans;
    }


    public static void parsePlayDataInfo(String playDateInfo, OnParsePlayDataListener playDataListener) {
        JSONObject jsonObject = JSON.parseObject(playDateInfo);
        JSONArray jsonRoomArray = jsonObject.getJSONArray("roomList");
        JSONArray jsonWbArray = jsonObject.getJSONArray("wbList");
        // getLongValue gives 0 when totalSize is absent.
        long totalSize = jsonObject.getLongValue("totalSize");
        List<DataPlayDownBean> roomArray = playDataToBeanList(jsonRoomArray);
        List<DataPlayDownBean> wbArray = playDataToBeanList(jsonWbArray);
        if (playDataListener != null) {
            playDataListener.onResult(roomArray, wbArray, totalSize);
        }
    }

    public interface OnParsePlayDataListener {
        void onResult(List<DataPlayDownBean> roomArray, List<DataPlayDownBean> wbArray, long totalSize);
    }
}
