/*
 * Submits a clock record by serialising a parameter map into a JSON body and sending it through
 * ApiService.publishComment. The reply passes through SuccessCheckTransformer, the subscription is
 * registered on the activity, and onNext forwards the BaseEntity to the ClockSubmitCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import java.util.HashMap;

import api3.ApiService;

public class ClockSubmitPresenter {

    public interface ClockSubmitCallback {
        void onResult(BaseEntity<Object> result);
    }

    /**
     * The callback runs only from onNext, and no shown path calls it when the request fails.
     */
    public static void submitClockRecord(BaseActivity activity, HashMap params, final ClockSubmitCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .publishComment(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
