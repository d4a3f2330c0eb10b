/*
 * Carries the settings of one HTTP request, supplied by RestClientBuilder, and sends them with
 * Retrofit. Each verb method picks an HttpMethod, sometimes building a JSON body first. request()
 * then logs the call, fires the IRequest start hook, creates the Retrofit call from RestCreator's
 * service and enqueues it with a RequestCallBacks built from the callbacks and the loader style.
 * download() bypasses request() and hands the URL and callbacks to DownloadHandler. The static
 * cookieStore is created by init(context) as a SharedPreferences-backed persistent jar, and
 * CookieJarManager reads it.
 */
package com.tortavo.classcommonlib.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.IRequest;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.net.calback.RequestCallBacks;
import com.tortavo.classcommonlib.net.download.DownloadHandler;
import com.tortavo.classcommonlib.ui.loader.LoaderStyle;
import com.tortavo.classcommonlib.utils.json.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import retrofit2.Call;
import retrofit2.Callback;

public class RestClient {
    /**
     * Stays null until init is called, so every reader has to check for null first.
     */
    public static ClearableCookieJar cookieStore; //全局持有
    private final String URL;

    private final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();
    // Holds the keys of PARAMS strongly for as long as this client lives.
    private final Map<String, Object> PARAMS_HELD;

    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    /**
     * Not final because post() and put() may replace it with a JSON body built from PARAMS.
     */
    private RequestBody BODY;
    private final Context CONTEXT;
    private final LoaderStyle LOADER_STYLE;
    private final File FILE;

    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String NAME;


    public RestClient(String url,
                      Map<String, Object> params,
                      IRequest request,
                      ISuccess success,
                      IError error,
                      IFailure failure,
                      RequestBody body,
                      Context context,
                      LoaderStyle loaderStyle,
                      File file,
                      String downloadDir,
                      String extension,
                      String name) {

        this.URL = url;
        // params must be non-null, because both putAll and the HashMap copy dereference it.
        PARAMS.putAll(params);
        this.PARAMS_HELD = new HashMap<>(params);
        this.REQUEST = request;
        this.SUCCESS = success;
        this.ERROR = error;
        this.FAILURE = failure;
        this.BODY = body;
        this.CONTEXT = context;
        this.LOADER_STYLE = loaderStyle;
        this.FILE = file;

        this.DOWNLOAD_DIR = downloadDir;
        this.EXTENSION = extension;
        this.NAME = name;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }


    //http 回调的call
    private Callback<String> getRequestCallback() {
        return new RequestCallBacks(
                this.REQUEST,
                this.SUCCESS,
                this.ERROR,
                this.FAILURE,
                this.LOADER_STYLE);
    }


    /**
     * Call this before the first request so cookies are stored and survive restarts; calling it
     * again replaces the jar with a fresh instance over the same preferences.
     */
    public static void init(Context context) {
        cookieStore = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    private void request(HttpMethod method) {
        // --- HTTP 请求日志打印开始 ---
        StringBuilder reqLog = new StringBuilder();
        reqLog.append("\n========== HTTP REQUEST ==========\n");
        reqLog.append("Method: ").append(method.name()).append("\n");
        reqLog.append("URL: ").append(URL).append("\n");
        if (!PARAMS.isEmpty()) {
            reqLog.append("Params:\n").append(JSON.toJSONString(PARAMS, true)).append("\n");
        }
        reqLog.append("==================================\n");
        KLog.d(reqLog.toString()); // 通过 KLog 打印
        // --- HTTP 请求日志打印结束 ---
        if (method == HttpMethod.GET && PARAMS != null && !PARAMS.isEmpty() && URL != null) {
            StringBuilder stringBuilder = new StringBuilder(URL);
            stringBuilder.append("?");
            for (Map.Entry<String, Object> stringObjectEntry : PARAMS.entrySet()) {
                stringBuilder.append(stringObjectEntry.getKey()).append("=").append(stringObjectEntry.getValue()).append("&");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            KLog.d("get接口地址：" + "\n" + stringBuilder.toString());
        }

        final RestService service = RestCreator.getRestService();
        Call<String> call = null;
        // The start hook runs before the call is created, so it also runs when no call ends up
        // being enqueued.
        if (this.REQUEST != null) {
            this.REQUEST.onRequestStart();
        }
        switch (method) {
            case GET:
                call = service.get(this.URL, PARAMS);
                break;
            case PUT:
                call = service.put(this.URL, PARAMS);
                break;
            case DELETE:
                call = service.delete(this.URL, PARAMS);
                break;
            case POST:
                call = service.post(this.URL, PARAMS);
                break;
            case POST_RAW:
                call = service.postRaw(this.URL, this.BODY);
                break;
            case PUT_RAW:
                call = service.putRaw(this.URL, this.BODY);
                break;
            case UPLOAD:
                // Requires FILE to be set; it is sent as a multipart part named file, with the
                // file's own name and the multipart/form-data media type.
                final RequestBody requestBody =
                        RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), FILE);
                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", FILE.getName(), requestBody);
                call = RestCreator.getRestService().upload(URL, body);
                break;
            default:
                break;
        }

        // Only a call that was actually created is enqueued, and its outcome reaches the caller
        // solely through RequestCallBacks.
        if (call != null) {
            call.enqueue(getRequestCallback());
        }
    }

    public final void get() {
        KLog.d("qxchttp request get url = " + this.URL);
        request(HttpMethod.GET);
    }

    public final void post() {
        KLog.d("qxchttp request get post = " + this.URL);

        // A body from the builder takes precedence and PARAMS are ignored. Otherwise PARAMS become
        // a JSON body that is stored in BODY, so a second post() on the same client reuses it
        // instead of reading PARAMS again.
        if (this.BODY != null) {
            KLog.d("post(): 使用了 .raw() 传入的 BODY，不重新生成 JSON");
            request(HttpMethod.POST_RAW);
        } else {
            KLog.d("post(): 未使用 .raw()，使用 PARAMS 生成 JSON BODY");
            final String json = JsonUtils.converterToJson(PARAMS);
            this.BODY = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            request(HttpMethod.POST_RAW);
        }
    }

    /**
     * Without a body, PARAMS are sent as a form; with a body, PARAMS must be empty or a
     * RuntimeException is thrown before anything is sent.
     */
    public final void postForm() {
        if (BODY == null) {
            request(HttpMethod.POST);
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("Params must be null");
            }
            request(HttpMethod.POST_RAW);
        }
    }

    /**
     * Unlike post(), this always rebuilds BODY from PARAMS, overwriting any body passed to the
     * builder.
     */
    public final void put() {
        final String json = JsonUtils.converterToJson(PARAMS);
        this.BODY = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        request(HttpMethod.PUT_RAW);
    }

    public final void putForm() {
        // Same rule as postForm, but using PUT and PUT_RAW.
        if (BODY == null) {
            request(HttpMethod.PUT);
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("Params must be null");
            }

            request(HttpMethod.PUT_RAW);
        }
    }

    public final void delete() {
        request(HttpMethod.DELETE);
    }

    public final void upload() {
        request(HttpMethod.UPLOAD);
    }

    /**
     * Uses only the URL, the callbacks, and the download directory, extension and name; PARAMS,
     * BODY and the loader style are not passed on.
     */
    public final void download() {
        new DownloadHandler(URL, REQUEST, SUCCESS,
                ERROR,
                FAILURE,
                DOWNLOAD_DIR, EXTENSION, NAME)
                .handlerDownload();
    }


}
