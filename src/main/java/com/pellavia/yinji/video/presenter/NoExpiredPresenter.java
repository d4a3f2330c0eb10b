/*
 * Loads unexpired courses through ApiService.getExpiredCourses, which takes no arguments. The
 * reply passes through SuccessCheckTransformer, the subscription is registered on the activity,
 * and onNext forwards the BaseEntity to the NoExpiredCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.NoExpiredCourseEntity;

import api3.ApiService;

public class NoExpiredPresenter {

    public interface NoExpiredCallback {
        void onResult(BaseEntity<NoExpiredCourseEntity> entity);
    }

    /**
     * The subscriber is built with false, and the callback is reached only from onNext, so a
     * failed request produces no callback.
     */
    public static void getNoExpiredCourses(BaseActivity activity, final NoExpiredCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getExpiredCourses()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<NoExpiredCourseEntity>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<NoExpiredCourseEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
