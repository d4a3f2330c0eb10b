/*
 * Sends the caller's map to ApiService.getMyCourseList and delivers the response, typed as
 * BaseEntity<ExpressEntity>, to ExpressCallback. The request is composed with
 * SuccessCheckTransformer and its subscription is registered on the activity.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.ExpressEntity;

import java.util.HashMap;

public class ExpressApi {

    public interface ExpressCallback {
        void onResult(BaseEntity<ExpressEntity> response);
    }

    /**
     * map is passed unchanged to getMyCourseList. The callback fires only from onNext, so a failed
     * request never reaches it.
     */
    public static void loadExpress(BaseActivity activity, HashMap map, ExpressCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyCourseList(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ExpressEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<ExpressEntity> response) {
                        callback.onResult(response);
                    }
                }));
    }

}
