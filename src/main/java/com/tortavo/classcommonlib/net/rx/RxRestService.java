/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable. Each call takes a full
 * request URL through @Url rather than a fixed path. Form and query calls pass parameters as a
 * WeakHashMap. Raw calls take a prepared RequestBody, and download streams its ResponseBody
 * instead of buffering it.
 */
package com.tortavo.classcommonlib.net.rx;

import io.reactivex.Observable;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件描述：RxRestService
 */

public interface RxRestService {
    /**
     * get请求
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * post
     *
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    /**
     * Sends the given RequestBody unchanged as the POST body, so the caller sets its content type;
     * no form encoding is applied.
     */
    @POST
    Observable<String> postRaw(@Url String url, @Body RequestBody body);

    /**
     * put
     *
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @PUT
    Observable<String> put(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    /**
     * PUT counterpart of postRaw: the body is sent exactly as given.
     */
    @PUT
    Observable<String> putRaw(@Url String url, @Body RequestBody body);

    /**
     * Parameters go into the query string, as with get.
     */
    @DELETE
    Observable<String> delete(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * Sends the single multipart part built by the caller as the whole upload.
     */
    @Multipart
    @POST
    Observable<String> upload(@Url String url, @Part MultipartBody.Part file);
}
