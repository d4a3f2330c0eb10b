/*
 * Sends a parameter map as a JSON body through ApiService.setCourseTop and passes the reply to an
 * ActionCallback. The service comes from the RetrofitClient singleton, the reply goes through
 * SuccessCheckTransformer, and the subscription is registered on the calling activity.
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

public class ActionPresenter {

    public interface ActionCallback {
        void onResult(BaseEntity<Object> entity);
    }

    /**
     * params is a raw HashMap that JsonRequestBodies.jsonBodyFromMap turns into the request body.
     * The callback is reached only from onNext, so it is never called when the stream errors.
     */
    public static void submitAction(BaseActivity activity, HashMap params, final ActionCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .setCourseTop(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
