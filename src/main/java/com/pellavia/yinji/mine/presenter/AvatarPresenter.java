/*
 * Uploads an avatar image in two steps and also sends a login request. uploadAvatar runs on an io
 * thread. It first asks requestOssPresigned for a signed upload address, sending a JSON body that
 * holds the directory and the encoded filename, and checks that response. It then PUTs the file
 * bytes to that address through uploadToOss and picks the public link with resolveAvatarUrl. The
 * link reaches UploadCallback on the main thread, and any exception along the way goes to
 * ApiSubscriber's onError instead. login is a separate single request whose UserEntity reply
 * reaches LoginCallback only on success.
 */
package com.pellavia.yinji.mine.presenter;

import android.text.TextUtils;

import api.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiException;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.OssPresignedEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AvatarPresenter {

    /**
     * Sent as the directory value in every presigned-address request.
     */
    private static final String avatarDirectory = "avatars";
    /**
     * Static, so it is shared across all uploads. uploadAvatar keeps each resolved URL in a local
     * variable of its OnSubscribe body instead.
     */
    private static String avatarUrl;

    /**
     * Percent-encodes the name as UTF-8 for the filename field. URLEncoder turns spaces into '+',
     * so they are rewritten to %20: "my photo.jpg" becomes "my+photo.jpg" and then
     * "my%20photo.jpg". A literal plus in the name is already encoded as %2B, so the replace only
     * touches former spaces.
     */
    private static String encodeFileName(String fileName) throws IOException {
        return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
    }

    /**
     * Picks the first non-empty of url, fileUrl and downloadUrl, in that order. downloadUrl is
     * returned even when it is empty or null, so the caller must check the result, as uploadAvatar
     * does.
     */
    private static String resolveAvatarUrl(OssPresignedEntity entity) {
        if (!TextUtils.isEmpty(entity.getUrl())) {
            return entity.getUrl();
        }
        if (!TextUtils.isEmpty(entity.getFileUrl())) {
            return entity.getFileUrl();
        }
        return entity.getDownloadUrl();
    }

    /**
     * 上传头像：先获取预签名上传地址，再用该地址上传文件
     *
     * @param activity 绑定当前页面生命周期的基类 Activity
     * @param imageFile 图片文件
     * @param callback 返回头像链接
     */
    public static void uploadAvatar(BaseActivity activity, File imageFile, UploadCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // Observable.create wraps the whole blocking sequence. subscribeOn(io) keeps it off the
        // main thread, and observeOn(mainThread) delivers the link where UI code in the callback
        // can run.
        activity.addSubscription(Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Every step below runs in order inside one try. Any Throwable, including
                        // an IOException from encoding the name or from the upload, is routed to
                        // subscriber.onError rather than escaping the OnSubscribe.
                        try {
                            HashMap<String, Object> requestMap = new HashMap<>();
                            requestMap.put("directory", avatarDirectory);
                            requestMap.put("filename", encodeFileName(imageFile.getName()));

                            // toBlocking().first() waits for the presigned reply on the current io
                            // thread, so the later steps can use it in sequence. An error from the
                            // request is thrown here and lands in the catch.
                            BaseEntity presignedEntity = (BaseEntity) apiService
                                    .requestOssPresigned(JsonRequestBodies.jsonBodyFromMap(requestMap)).toBlocking().first();
                            if (!presignedEntity.isSuccess()) {
                                // A reply whose isSuccess is false becomes an ApiException with
                                // its code. Prefixing with "" keeps the message a non-null string
                                // even when getMessage returns null, in which case it becomes
                                // "null".
                                throw new ApiException(presignedEntity.getCode(), "" + presignedEntity.getMessage());
                            }

                            OssPresignedEntity ossData = (OssPresignedEntity) presignedEntity.getObjectData(OssPresignedEntity.class);
                            // Fails with code -1 if the data is absent or has no signedUrl, since
                            // uploadToOss needs that address.
                            if (ossData == null || TextUtils.isEmpty(ossData.getSignedUrl())) {
                                throw new ApiException(-1, "获取上传地址失败");
                            }

                            // The upload must finish before the link is resolved and emitted.
                            // uploadToOss throws on any non-2xx reply, so no link is emitted for a
                            // failed upload.
                            uploadToOss(imageFile, ossData);
                            String avatarUrl = resolveAvatarUrl(ossData);
                            if (TextUtils.isEmpty(avatarUrl)) {
                                throw new ApiException(-1, "头像地址为空");
                            }

                            // Both the emit and the error path check isUnsubscribed, so nothing is
                            // delivered after the page's subscription is cancelled.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(avatarUrl);
                                subscriber.onCompleted();
                            }
                        } catch (Throwable throwable) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(throwable);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(activity, true) {
                    @Override
                    public void onNext(String entity) {
                        // Receives the resolved link. Failures never reach UploadCallback.
                        callback.onCallback(entity);
                    }
                }));
    }

    /**
     * Sends the file as the raw PUT body to the signed URL. The body has no media type, so any
     * content type comes only from the headers map.
     */
    private static void uploadToOss(File imageFile, OssPresignedEntity ossData) throws IOException {
        RequestBody requestBody = RequestBody.create(null, imageFile);
        Request.Builder requestBuilder = new Request.Builder()
                .url(ossData.getSignedUrl())
                .put(requestBody);

        Map<String, String> headers = ossData.getHeaders();
        if (headers != null) {
            // Each entry is set with header(), which replaces an earlier value of the same name. A
            // null map adds no headers.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }

        // A new OkHttpClient is created per upload, separate from RetrofitClient, so RetrofitClient's client
        // settings do not apply to this request.
        OkHttpClient ossClient = new OkHttpClient();
        // The call runs synchronously on the caller's io thread, and try-with-resources closes the
        // response. Any status outside 200–299 throws an ApiException carrying that status, so a
        // 403 gives code 403.
        try (Response response = ossClient.newCall(requestBuilder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "上传头像失败");
            }
        }
    }

    /**
     * Posts the map as a JSON body to the login endpoint. LoginCallback runs only from onNext.
     */
    public static void login(BaseActivity activity,
                             HashMap map,
                             LoginCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .login(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * Gets the resolved avatar link on the main thread.
     */
    public interface UploadCallback {
        void onCallback(String result);
    }
    public interface LoginCallback {
        void onResult(BaseEntity<UserEntity> entity);
    }
}
