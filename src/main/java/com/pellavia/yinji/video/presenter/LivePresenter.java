/*
 * Fetches live-stream info, playback and recordings for a lesson by concatenating an id into an
 * endpoint path and passing it to one of three ApiService methods. Each reply passes through
 * SuccessCheckTransformer, and the subscription is registered on the activity. onNext forwards the
 * BaseEntity to a PlayCallback or a RecordCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.PlayEntity;
import com.pellavia.yinji.video.moudle.RecordEntity;

import api3.ApiService;

public class LivePresenter {

    public interface PlayCallback {
        void onResult(BaseEntity<PlayEntity> entity);
    }

    public interface RecordCallback {
        void onResult(BaseEntity<RecordEntity> entity);
    }

    public static void getLiveInfo(BaseActivity activity, String id, final PlayCallback callback) {
        // Here the id is a path segment, so "5" gives /api/courses/sections/5/live_info. This
        // differs from the v2 query-string endpoints below.
        String params = "/api/courses/sections/" + id + "/live_info";
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getPlayInfo(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<PlayEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<PlayEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * getPlayback shares PlayCallback with getLiveInfo because both replies are PlayEntity. It
     * calls getPlayStream on the v2 playback path instead of getPlayInfo.
     */
    public static void getPlayback(BaseActivity activity, String id, final PlayCallback callback) {
        String params = "/api/v2/course/lesson/playback?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getPlayStream(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<PlayEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<PlayEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getRecord(BaseActivity activity, String id, final RecordCallback callback) {
        // For example, id "5" gives /api/v2/course/lesson/record?id=5, and the reply is typed as
        // RecordEntity for RecordCallback.
        String params = "/api/v2/course/lesson/record?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getRecords(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<RecordEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<RecordEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
