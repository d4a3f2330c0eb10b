/*
 * Fetches one bundle sale's detail by id through a full path string and passes it to a callback,
 * with the request added to the activity's subscriptions.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.SaleDescEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api.ApiService;

public class SaleDescPresenter {
    public interface SaleDescCallback {
        void onResult(BaseEntity<SaleDescEntity> result);
    }

    /**
     * Loads the bundle sale (joint) of jointId; the callback runs only on success.
     */
    public static void fetchSaleDesc(BaseActivity activity, String jointId, SaleDescCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getSaleDesc("/api/v2/marketing/joint_detail?id=" + jointId)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SaleDescEntity>>(activity, true) {
                    // With no onError override, a failure never reaches the callback, so a caller
                    // waiting on it gets no signal beyond ApiSubscriber's own handling.
                    @Override
                    public void onNext(BaseEntity<SaleDescEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
