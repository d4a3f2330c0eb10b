/*
 * Requests price previews and price quotes by posting a parameter map as a JSON body, and returns
 * both responses through the same PricePreviewEntity callback. Each call goes through
 * RetrofitClient and SuccessCheckTransformer, and its subscription is registered on the activity.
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

public class PricePresenter {
    public interface PricePreviewCallback {
        void onResult(BaseEntity<PricePreviewEntity> entity);
    }

    public static void loadPricePreview(final BaseActivity activity, HashMap params, final PricePreviewCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).pricePreview(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<PricePreviewEntity>>(activity, true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null tells the caller that the preview failed, after the base error handling has
                // already run.
                callback.onResult(null);
            }

            @Override
            public void onNext(BaseEntity<PricePreviewEntity> entity) {
                callback.onResult(entity);
            }
        }));
    }

    /**
     * Uses the same callback type as loadPricePreview but overrides no onError. A failed quote
     * request therefore reaches only ApiSubscriber's handler, and the callback is never called
     * with null.
     */
    public static void loadPriceQuote(BaseActivity activity, HashMap params, final PricePreviewCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).priceQuote(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<PricePreviewEntity>>(activity, true) {
            @Override
            public void onNext(BaseEntity<PricePreviewEntity> entity) {
                callback.onResult(entity);
            }
        }));
    }
}
