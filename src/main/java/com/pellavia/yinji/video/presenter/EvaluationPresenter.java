/*
 * Sends the map as a JSON body to ApiService.publishComment and hands the outcome to a callback.
 * The request is registered with the given activity through addSubscription. The response passes
 * through SuccessCheckTransformer before the subscriber sees it.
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

public class EvaluationPresenter {

    public interface EvaluationCallback {
        void onResult(BaseEntity<Object> result);
    }

    public static void submit(BaseActivity baseActivity, HashMap<String, Object> params,
                              EvaluationCallback callback) {
        baseActivity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class)
                .publishComment(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(baseActivity, false) {
                    @Override
                    public void onError(Throwable e) {
                        // After the subscriber's own error handling runs, the callback still
                        // fires, but with null, so callers must treat a null result as failure.
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
}
