/*
 * Builds a JSON body from params, posts the pay-order request and reports a successful response,
 * carrying the order info of the payment channel, to the callback.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import java.util.HashMap;

import api.ApiService;

import rx.Subscription;

public class OrderPayPresenter {

    public interface Callback {
        void onResult(BaseEntity<ActualOrderEntity> baseEntity);
    }

    /**
     * Sends params as the JSON body of the pay-order request; the response carries the payment
     * channel's order info.
     */
    public static void createPayOrder(BaseActivity activity, HashMap<String, Object> params, Callback callback) {
        // ApiService here comes from the api package, unlike the other presenters in this package,
        // which use api2.
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class)
                .createPayOrder(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ActualOrderEntity>>(activity, true) {
                    // Called only on success; with no onError override, a failure never reaches
                    // the callback.
                    @Override public void onNext(BaseEntity<ActualOrderEntity> entity) { callback.onResult(entity); }
                });
        // subscribe has already started the request; registering it afterwards hands the running
        // subscription to the activity.
        activity.addSubscription(s);
    }
}
