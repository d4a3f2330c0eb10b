// Stand-in for the live SDK's BarrageUtils (com.tortavo.classcommonlib.barragemodule.utils, not in the
// tree): SaveEmojEng reads an emoji table (a JSON object of code -> name) into a map, and
// replaceToEmoj puts each name in place of its code in a chat text.
package com.tortavo.classcommonlib.barragemodule.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BarrageUtils {

    public static HashMap SaveEmojEng(String json) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject table = JSON.parseObject(json);
        if (table != null) {
            for (Map.Entry<String, Object> entry : table.entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    public static String replaceToEmoj(HashMap emojMap, String text) {
        if (text == null) {
            return "";
        }
        if (emojMap == null) {
            return text;
        }
        for (Object o : emojMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            text = text.replace(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return text;
    }
}
