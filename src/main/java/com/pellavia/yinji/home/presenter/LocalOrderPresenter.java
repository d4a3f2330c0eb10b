/*
 * Two order-creating posts that share one callback type. Each turns the parameter map into a JSON
 * request body with JsonRequestBodies, sends it through ApiService, and forwards a successful
 * LocalOrderEntity response to the callback. Errors are left to ApiSubscriber and do not reach the
 * callback, so callers get no result after a failed request.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.LocalOrderEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import app.api.ApiService;

import java.util.HashMap;

public class LocalOrderPresenter {
    public interface LocalOrderCallback {
        void onResult(BaseEntity<LocalOrderEntity> result);
    }
    /**
     * Sends the map to createJointOrder; the map's entries become the fields of the JSON body.
     */
    public static void loadLocalOrder(BaseActivity activity, HashMap params, LocalOrderCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .createJointOrder(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<LocalOrderEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<LocalOrderEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
    /**
     * Same flow as loadLocalOrder, but the body goes to createSingleOrder.
     */
    public static void createLocalOrder(BaseActivity activity, HashMap params, LocalOrderCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .createSingleOrder(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<LocalOrderEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<LocalOrderEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
