/*
 * Queries a course's sell info by concatenating its id into the sell_info path and calling
 * ApiService.checkExpress. The reply goes through SuccessCheckTransformer, the subscription is
 * registered on the activity, and onNext forwards the BaseEntity to the SellInfoCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity;

import api3.ApiService;

public class SellInfoPresenter {

    public interface SellInfoCallback {
        void onResult(BaseEntity<IsHaveExpressEntity> result);
    }

    public static void getSellInfo(BaseActivity activity, String id, final SellInfoCallback callback) {
        // For example, id "8" gives /api/v2/course/sell_info?id=8. The reply is typed as
        // IsHaveExpressEntity, and the subscriber flag is false.
        String params = "/api/v2/course/sell_info?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .checkExpress(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<IsHaveExpressEntity>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<IsHaveExpressEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
