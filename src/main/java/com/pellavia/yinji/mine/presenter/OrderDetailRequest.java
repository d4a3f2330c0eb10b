/*
 * A single request wrapper that returns an ActualOrderEntity from createPayOrder. Unlike the
 * neighbouring request classes, which use api2, it imports ApiService from the api package.
 * RetrofitClient and SuccessCheckTransformer are shared with the other classes.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class OrderDetailRequest {

    public interface OrderDetailCallback {
        void onResult(BaseEntity<ActualOrderEntity> entity);
    }

    /**
     * Posts params as JSON to createPayOrder on ApiService, not ApiService, and passes the
     * decoded order entity on. Failures stay in ApiSubscriber.
     */
    public static void fetchOrder(BaseActivity activity, HashMap<String, Object> params, OrderDetailCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        // createService receives the interface from the api package, so changing the import would
        // change which declaration createPayOrder resolves to.
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).createPayOrder(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ActualOrderEntity>>(activity, true) {
                    @Override public void onNext(BaseEntity<ActualOrderEntity> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
