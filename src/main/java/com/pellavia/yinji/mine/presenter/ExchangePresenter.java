/*
 * Turns the caller's params into a JSON body, posts the exchange request and reports a successful
 * result through the callback. The response body is typed as Object, so callers learn of success
 * but read no typed data from it.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges 过币 for a goods item.
 */
public class ExchangePresenter {

    public interface ExchangeCallback {
        void onResult(BaseEntity<Object> result);
    }

    /**
     * Posts params as a JSON body. The callback fires only on success.
     */
    public static void exchange(BaseActivity activity, Map<String, Object> params, ExchangeCallback callback) {
        // params is copied into a new HashMap before building the body, so any Map implementation
        // can be passed in and the caller's own map is not handed to the request.
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .exchangeGoods(JsonRequestBodies.jsonBodyFromMap(new HashMap<>(params)))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        // Only reached on success; a failure ends in ApiSubscriber's error
                        // handling without calling back.
                        callback.onResult(entity);
                    }
                }));
    }
}
