/*
 * Generic response envelope holding a status code, a success flag, a message and an untyped data
 * payload, with helpers that map the payload onto typed objects. Both converters serialize data
 * back to JSON with Gson and parse it again, so a payload that Gson earlier read as generic maps
 * or lists can still be mapped onto the requested class.
 */
package com.pellavia.yinji.global.moudle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseEntity<T> implements Serializable {
    private int code;
    @SerializedName(value = "data")
    private Object data;
    private String message;
    private boolean success;

    /**
     * Returns null, not an empty list, when the payload is not a JSON array, for example an object
     * or null (Gson writes null, which parses to JsonNull). Otherwise each array element becomes
     * one clz instance, in array order.
     */
    public List<T> getArrayData(Class<T> clz) {
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(new Gson().toJson(data));
        if (el.isJsonArray()) {
            List<T> arraysList = new ArrayList<>();
            JsonArray data = el.getAsJsonArray();
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                JsonElement jsone = (JsonElement) iterator.next();
                arraysList.add(new Gson().fromJson(jsone, clz));
            }
            return arraysList;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Single-object counterpart of getArrayData: yields null unless the payload serializes to a
     * JSON object.
     */
    public T getObjectData(Class<T> clz) {
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(new Gson().toJson(data));
        if (el.isJsonObject()) {
            JsonObject jsonObject = el.getAsJsonObject();
            return new Gson().fromJson(jsonObject, clz);
        }
        return null;
    }

    public Object getRealDataValue() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
