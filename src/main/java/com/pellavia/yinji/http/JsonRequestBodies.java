/*
 * Builds request bodies with media type "application/json; charset=utf-8" from an empty object, a
 * raw string, or a map or list serialized by a fresh Gson on each call.
 */
package com.pellavia.yinji.http;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequestBodies {
    public static RequestBody emptyJsonBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
    }

    public static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * A null map serializes as the text "null", not "{}"; emptyJsonBody gives an empty object.
     */
    public static RequestBody jsonBodyFromMap(HashMap<String, Object> params) {
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    public static RequestBody jsonBodyFromList(List<HashMap<String, Object>> params) {
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }
}
