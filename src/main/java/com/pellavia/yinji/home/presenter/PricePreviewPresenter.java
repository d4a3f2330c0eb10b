/*
 * Posts a bundle-sale course selection to the joint-order preview endpoint and hands the result to
 * a caller callback. The request is added to the activity's subscriptions, and
 * SuccessCheckTransformer runs before the subscriber, so by the RxSchedulers note a failed
 * BaseEntity does not reach onNext here.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.PricePreviewEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api.ApiService;

import java.util.HashMap;

public class PricePreviewPresenter {
    public interface PricePreviewCallback {
        void onResult(BaseEntity<PricePreviewEntity> result);
    }

    /**
     * Prices the chosen courses of a bundle sale (params as a JSON body). On error the base
     * handling runs first, then the callback receives null.
     */
    public static void fetchPricePreview(BaseActivity activity, HashMap params, PricePreviewCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .previewJointOrder(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<PricePreviewEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        // The shared ApiSubscriber error handling runs first, and only then is the
                        // callback given null, so every caller must null-check the result.
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<PricePreviewEntity> result) {
                        // Only entities that passed the success check arrive here.
                        callback.onResult(result);
                    }
                }));
    }
}
