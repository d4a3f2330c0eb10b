/*
 * Uploads an avatar file in two network steps, and separately posts a profile update. uploadAvatar
 * runs on an IO thread: it requests a presigned upload target for the file name, PUTs the file
 * bytes to the signed URL with the returned headers, then picks a public URL from the same
 * presigned entity and delivers it on the main thread. Any failure along the way is thrown and
 * reaches ApiSubscriber's onError, so the callback only receives a non-empty URL. fetchUserProfile
 * is a one-step call that posts a JSON body and returns the decoded user entity.
 */
package com.pellavia.yinji.mine.presenter;

import android.text.TextUtils;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiException;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.OssPresignedEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;

import api2.ApiService;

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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AvatarUploader {

    private static final String AVATAR_DIRECTORY = "avatars";

    /**
     * Not written by uploads. Each upload keeps its own picked URL in a local variable, including
     * an empty one just before that upload fails.
     */
    private static String avatarUrl = null;

    public interface AvatarUploadCallback {
        void onCallback(String url);
    }

    /**
     * Package-visible entry point to the encoding rule in urlEncode; it adds nothing of its own.
     */
    static String encodeFileName(String fileName) throws IOException {
        return urlEncode(fileName);
    }

    /**
     * Form-encodes the value as UTF-8, then turns the plus signs that URLEncoder uses for spaces
     * into %20. For example, "my photo.jpg" becomes "my+photo.jpg" and then "my%20photo.jpg". A
     * literal plus in the name is already %2B, so the replace does not touch it.
     */
    private static String urlEncode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    /**
     * Checks url, then fileUrl, and takes the first that is non-empty. Otherwise it returns
     * downloadUrl even when that is empty or null, and the caller then rejects it.
     */
    private static String pickAvatarUrl(OssPresignedEntity entity) {
        if (!TextUtils.isEmpty(entity.getUrl())) return entity.getUrl();
        if (!TextUtils.isEmpty(entity.getFileUrl())) return entity.getFileUrl();
        return entity.getDownloadUrl();
    }

    public static void uploadAvatar(BaseActivity activity, File file, AvatarUploadCallback callback) {
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        // The whole sign, upload and pick sequence runs inside one OnSubscribe, so the blocking
        // calls below are acceptable; subscribeOn moves this work off the main thread.
        Observable<String> uploadObservable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("directory", AVATAR_DIRECTORY);
                    map.put("filename", encodeFileName(file.getName()));
                    // toBlocking().first() waits on the current IO thread for the presign
                    // response. The request body carries the fixed directory and the encoded file
                    // name.
                    BaseEntity signResult = (BaseEntity) api.requestOssPresigned(JsonRequestBodies.jsonBodyFromMap(map)).toBlocking().first();
                    if (!signResult.isSuccess()) {
                        // A server-side failure keeps its code. The message is prefixed with an
                        // empty string, so a null message becomes the text null rather than a null
                        // reference.
                        throw new ApiException(signResult.getCode(), "" + signResult.getMessage());
                    }
                    OssPresignedEntity presigned = (OssPresignedEntity) signResult.getObjectData(OssPresignedEntity.class);
                    if (presigned == null || TextUtils.isEmpty(presigned.getSignedUrl())) {
                        throw new ApiException(-1, "获取上传地址失败");
                    }
                    // The upload must finish before a URL is picked and emitted, so no URL is
                    // delivered for a file whose PUT failed.
                    putToOss(file, presigned);
                    String avatarUrl = pickAvatarUrl(presigned);
                    if (TextUtils.isEmpty(avatarUrl)) {
                        throw new ApiException(-1, "头像地址为空");
                    }
                    // Once the subscriber has unsubscribed, nothing is emitted.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(avatarUrl);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    if (!subscriber.isUnsubscribed()) subscriber.onError(e);
                }
            }
        });
        // The work subscribes and unsubscribes on the IO scheduler, while results are observed on
        // the Android main thread, where the callback runs.
        Subscription s = uploadObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(activity, true) {
                    @Override public void onNext(String url) { callback.onCallback(url); }
                });
        activity.addSubscription(s);
    }

    private static void putToOss(File file, OssPresignedEntity presigned) throws IOException {
        // With a null media type the body itself sets no Content-Type. Any content type is
        // supplied only by the presigned headers added below.
        RequestBody fileBody = RequestBody.create(null, file);
        Request.Builder builder = new Request.Builder()
                .url(presigned.getSignedUrl())
                .put(fileBody);
        Map<String, String> headers = presigned.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so each presigned header
                // is sent exactly as the presign response gave it.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        // try-with-resources closes the response both on success and when the non-2xx branch
        // throws. The HTTP status code becomes the ApiException code.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "上传头像失败");
            }
        }
    }

    public interface ProfileCallback {
        void onResult(BaseEntity<UserEntity> entity);
    }

    /**
     * Posts params as JSON through updateUser and passes the decoded user entity to the callback.
     * Failures stay with ApiSubscriber.
     */
    public static void fetchUserProfile(BaseActivity activity, HashMap params, ProfileCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).updateUser(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override public void onNext(BaseEntity<UserEntity> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
