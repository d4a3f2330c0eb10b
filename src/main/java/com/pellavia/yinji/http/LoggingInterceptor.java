/*
 * Formats request and response details for LogUtils under one tag: the method, URL and headers
 * and, for text content types, the body. intercept itself forwards the request and returns the
 * response untouched. logRequest and logResponse do the printing, and logResponse hands back a
 * response whose text body has been read and rebuilt. Response bodies are printed only when the
 * constructor flag is set.
 */
package com.pellavia.yinji.http;

import android.text.TextUtils;

import com.pellavia.yinji.utils.LogUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 描述：打印日志
 */
public class LoggingInterceptor implements Interceptor {
    public static final String DEFAULT_TAG = "LoggerInterceptor";
    private boolean logResponseBody;
    private String tag;

    public LoggingInterceptor(String tag, boolean logResponseBody) {
        // A null or empty tag falls back to DEFAULT_TAG.
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        this.logResponseBody = logResponseBody;
        this.tag = tag;
    }

    public LoggingInterceptor(String tag) {
        this(tag, false);
    }

    /**
     * 读取请求body内容
     */
    private String readRequestBody(Request request) {
        try {
            // The copy shares the original body object, so the body must be non-null; a null body
            // throws past this catch, which only handles IOException.
            Request copy = request.newBuilder().build();
            Buffer requestBuffer = new Buffer();
            copy.body().writeTo(requestBuffer);
            return requestBuffer.readUtf8();
        } catch (IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * 判断类型是否是文本类型
     */
    private boolean isTextType(MediaType mediaType) {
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

    /**
     * 打印请求参数
     */
    private void logRequest(Request request) {
        try {
            String paramStr = request.url().toString();
            Headers headers = request.headers();

            LogUtils.log(tag, "↓--------------------request log--------------------↓");
            LogUtils.log(tag, "method : " + request.method());
            // Prints the full URL, the java.net.URL form, the encoded path and the first path
            // segment in encoded and decoded form. OkHttp keeps at least one segment ("" for "/"),
            // so get(0) is defined.
            LogUtils.log(tag, "url : " + paramStr + "---" + request.url().url() + "---" + request.url().encodedPath() + "---" + request.url().encodedPathSegments().get(0) + "---" + request.url().pathSegments().get(0));
            if (headers != null && headers.size() > 0) {
                LogUtils.log(tag, "headers : " + headers.toString());
            }

            RequestBody requestBody = request.body();
            // Only text bodies are read. Others, such as multipart file parts, are reported by
            // type alone, so large uploads are not buffered into the log. A request without a body
            // or content type prints neither line.
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    LogUtils.log(tag, "requestBody's contentType : " + mediaType.toString());
                    if (isTextType(mediaType)) {
                        LogUtils.log(tag, "requestBody's content : " + readRequestBody(request));
                    } else {
                        LogUtils.log(tag, "requestBody's content : maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            LogUtils.log(tag, "↑--------------------request log--------------------↑");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Response logResponse(Response response) {
        try {
            LogUtils.log(tag, "↓====================response log====================↓");
            // newBuilder shares the body, so reading the copy's body also consumes the original's.
            Response copy = response.newBuilder().build();
            LogUtils.log(tag, "code : " + copy.code());
            if (!TextUtils.isEmpty(copy.message())) {
                LogUtils.log(tag, "message : " + copy.message());
            }
            if (logResponseBody) {
                ResponseBody responseBody = copy.body();
                if (responseBody != null) {
                    MediaType mediaType = responseBody.contentType();
                    if (mediaType != null) {
                        LogUtils.log(tag, "responseBody's contentType : " + mediaType.toString());
                        if (isTextType(mediaType)) {
                            // string() reads the body to its end, so the text is wrapped in a new
                            // ResponseBody of the same media type and returned in a rebuilt
                            // response. Callers must go on with the returned response, because the
                            // original body can no longer be read.
                            String resp = responseBody.string();
                            LogUtils.logContent(tag, "responseBody's content : " + response.request().url() + "---" + resp);

                            responseBody = ResponseBody.create(mediaType, resp);
                            LogUtils.log(tag, "↑====================response log====================↑");
                            return response.newBuilder().body(responseBody).build();
                        } else {
                            LogUtils.log(tag, "responseBody's content : maybe [file part] , too large too print , ignored!");
                        }
                    }
                }
            }
            LogUtils.log(tag, "↑====================response log====================↑");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
