/*
 * Submits a course reservation: the parameter map becomes a JSON body for
 * ApiService.createCourseReservation, and a successful response with an untyped payload goes to
 * the callback.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import app.api.ApiService;

import java.util.HashMap;

public class SubmitPresenter {
    public interface SubmitCallback {
        void onResult(BaseEntity<Object> result);
    }

    /**
     * Only onNext calls the callback, so a failed submission leaves the caller without a result
     * and relies on ApiSubscriber's own error handling.
     */
    public static void submit(BaseActivity activity, HashMap params, SubmitCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .createCourseReservation(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
