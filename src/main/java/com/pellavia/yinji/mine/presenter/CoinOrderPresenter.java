/*
 * Requests the 过币 order preview for one goods id, checks that the response succeeded, and hands
 * the entity to the caller's callback, with the subscription handed to the activity.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.CoinOrderEntity;

/**
 * Loads the 过币 order preview of one goods item.
 */
public class CoinOrderPresenter {

    public interface CoinOrderCallback {
        void onResult(BaseEntity<CoinOrderEntity> result);
    }

    /**
     * The callback fires only on success.
     */
    public static void load(BaseActivity activity, String goodsId, CoinOrderCallback callback) {
        // Registering through addSubscription hands the request to the activity rather than
        // leaving it unowned here.
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getGoodsOrder(goodsId)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CoinOrderEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<CoinOrderEntity> entity) {
                        // There is no onError override, so a failed request never reaches the
                        // callback, only ApiSubscriber's own error handling.
                        callback.onResult(entity);
                    }
                }));
    }
}
