/*
 * Serializes any object to JSON text with fastjson's default settings.
 */
package com.tortavo.classcommonlib.utils.json;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static String converterToJson(Object object) {
        return JSON.toJSONString(object);
    }
}
