/*
 * Converts between Java objects and JSON text with Gson. Every method except fromJsonArray goes
 * through one shared static Gson instance and returns null without calling Gson when that instance
 * is null. toJson and fromJson also return null for null input.
 */
package com.pellavia.yinji.utis;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <h3>JSON 和 Java类对象</h3>
 * <p>
 * gson 工具类
 */
public class JsonUtils2 {

    private static Gson gson = new Gson();

    private JsonUtils2(){
    }

    /**
     * <h3>Gson 把任意类变成 json字符串：</h3>
     * <p>
     * ->json字符串从Gson.toJson(...)取得。
     */
    public static String toJson(Object object){
        if (object == null){
            return null;
        }
        return gson != null ? gson.toJson(object) : null;
    }

    /**
     * <h3>Gson 把 json 字符串，变成任意类的对象：</h3>
     * <p>
     * 两个参数 up:json字符串； down：对象类型
     */
    public static <T> T fromJson(String json, Class<T> e){
        if (json == null) return null;
        return gson != null ? gson.fromJson(json, e) : null;
    }

    /**
     * json --> list
     */
    public static <T> List<T> fromJsonList(String json, Class<T> e){
        if (gson == null) return null;
        // TypeToken.getParameterized builds List<e> at runtime, so each element is read as the
        // given class instead of as a generic map.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, e).getType());
    }

    /**
     * 使用泛型方法把json转成List<Map<String, T>>
     */
    public static <T> List<Map<String, T>> fromJsonListOfMaps(String json){
        if (gson == null) return null;
        // T is erased here, so the token carries only an unresolved type variable. Gson reads the
        // values with its defaults for Object, such as Double for numbers and maps for nested
        // objects.
        return gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {}.getType());
    }

    /**
     * 使用泛型方法把json转成Map<String, T>
     */
    public static <T> Map<String, T> fromJsonMap(String json){
        if (gson == null) return null;
        // Same erasure as fromJsonListOfMaps, so T does not guide how values are read.
        return gson.fromJson(json, new TypeToken<Map<String, T>>() {}.getType());
    }

    /**
     * 将Json数据解析成相应的映射对象
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        //使用Gson
        Gson gson = new Gson();
        // The whole text is parsed into a JsonArray first, so getAsJsonArray throws if the
        // top-level value is not an array. Each element is then converted with a Gson built
        // locally.
        List<T> entities = new ArrayList<>();
        //解析数据
        JsonArray jsonElements = new JsonParser().parse(json).getAsJsonArray();
        //循环遍历
        for (JsonElement element : jsonElements) {
            //使用GSON，直接转成Bean对象
            T t = gson.fromJson(element, clazz);
            entities.add(t);
        }
        return entities;
    }

}
