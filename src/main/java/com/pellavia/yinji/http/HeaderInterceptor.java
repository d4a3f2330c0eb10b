/*
 * Adds the client headers to every request: a JSON content type, the platform, the app version
 * name and the stored login token, which LoginExpiryInterceptor later reads back as OC-U-TOKEN.
 * intercept only sets these headers. The private helpers format form fields, read a body as text,
 * or compute a signature from the request path.
 */
package com.pellavia.yinji.http;

import android.util.Log;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.AppVersion;
import com.pellavia.yinji.utils.GenericPrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import signature.SignatureUtils;

/**
 * 描述：统一添加请求头参数并追加登录token
 */
public class HeaderInterceptor implements Interceptor {
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    /**
     * Returns a fixed map whatever the request is; for form bodies it only logs each field name
     * and value.
     */
    private Map<String, Object> buildDebugParams(Request request) {
        Map<String, Object> map = new HashMap<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add("qweqweqw");
        map.put("test", strings);
        map.put("qweqwe", "123213");

        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                Log.i("TTTTTT", "name:" + formBody.name(i) + "===value:" + formBody.value(i));
            }
        }
        return map;
    }

    /**
     * 读取请求body内容
     */
    private String readRequestBody(Request request) {
        try {
            // The request must have a body, since only IOException is caught. The rebuilt request
            // shares the same body object, and writeTo copies its bytes into the buffer.
            Request copy = request.newBuilder().build();
            Buffer requestBuffer = new Buffer();
            copy.body().writeTo(requestBuffer);
            return requestBuffer.readUtf8();
        } catch (IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * 构建签名
     */
    private String buildSignature(Request request) {
        try {
            String paramStr = request.url().toString();
            // The signature covers only the timestamp, a six-character random string and the
            // encoded path, never the query or the body: a GET to "/api/usr/list?page=2" signs
            // "/api/usr/list".
            String timestamp = System.currentTimeMillis() + "";
            String nonce_str = SignatureUtils.randomString(6);
            if (request.method().equals(METHOD_GET)) {
                Log.i("TTTTTT", "paramStr:" + request.url().query() + "---" + paramStr + "---" + request.url().encodedPath() + "---" + request.url().query());
                return SignatureUtils.sign(timestamp + "", nonce_str, request.url().encodedPath());

            } else if (request.method().equals(METHOD_POST)) {
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    okhttp3.MediaType mediaType = requestBody.contentType();
                    if (mediaType != null) {
                        if (isTextType(mediaType)) {
                            return SignatureUtils.sign(timestamp + "", nonce_str, request.url().encodedPath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断类型是否是文本类型
     */
    private boolean isTextType(okhttp3.MediaType mediaType) {
        // Text means type "text" or one of the listed subtypes: "application/json; charset=utf-8"
        // matches on "json", and "multipart/form-data" does not.
        if (mediaType.type() != null
                && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json")
                    || mediaType.subtype().equals("xml")
                    || mediaType.subtype().equals("html")
                    || mediaType.subtype().equals("webviewhtml")
                    || mediaType.subtype().equals("x-www-form-urlencoded")
                    ) {
                return true;
            }
        }
        return false;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        // 获取原始的 Request 对象
        Request originalRequest = chain.request();
        // 获取原始 Request 对象的构建者
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // 给请求自定义添加上 header 等
        requestBuilder.header("Content-Type", "application/json; charset=UTF-8");
        // header() replaces any existing value of the same name instead of adding a second one.
        requestBuilder.header("oc-client", "ANDROID");
        requestBuilder.header("VERSION-NAME", String.valueOf(AppVersion.getVersionName()));
        // The token is read from preferences on every request, so a new token applies at once;
        // with none stored, the header is sent empty.
        requestBuilder.header("OC-U-TOKEN", (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "token", ""));
        Request newRequest = requestBuilder.build();

        // 继续执行，并返回 Response 对象
        Response response = chain.proceed(newRequest);

        return response;
    }

}
