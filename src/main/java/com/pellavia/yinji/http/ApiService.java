/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of a BaseEntity. Services
 * built by RetrofitClient.createService send them through its interceptor chain, where
 * UsrPathInterceptor turns every "/api/..." path into "/api/usr/...", so "/api/user/login" is sent
 * as "/api/usr/user/login".
 */
package com.pellavia.yinji.http;

import com.pellavia.yinji.global.moudle.BaseEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<BaseEntity<Object>> login(@FieldMap Map<String, String> options);

    @GET("/api/user/guest")
    Observable<BaseEntity<Object>> guestLogin();

    @POST("/api/group/saveNumber")
    Observable<BaseEntity<Object>> saveNumber(@Body RequestBody params);

    @Multipart
    @POST("/api/upload/file")
    Observable<BaseEntity<Object>> uploadFile(@Part MultipartBody.Part file, @Part("description") RequestBody requestBody);

    @GET("/api/mobile/code/send")
    Observable<BaseEntity<Object>> sendSmsCode(@QueryMap Map<String, Object> queryMap);

    @POST
    Observable<BaseEntity<Object>> postToUrl(@Body RequestBody body, @Url String url);

    @Multipart
    @POST("/api/upload/files")
    Observable<BaseEntity<Object>> uploadFiles(@PartMap() Map<String, RequestBody> maps, @Part("description") RequestBody description);
}
