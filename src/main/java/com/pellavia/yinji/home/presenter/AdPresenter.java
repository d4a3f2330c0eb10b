/*
 * Static loaders for two ad requests, a pop-up ad and a start-up ad. Each calls ApiService, passes
 * the response through SuccessCheckTransformer and hands the subscription to the activity, which
 * keeps track of it. Each loader calls its callback only from onNext, so on a failed request the
 * callback is not invoked and the error goes to ApiSubscriber's default handling.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.PopAdEntity;
import com.pellavia.yinji.home.moudle.StartUpAdEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import app.api.ApiService;
import signature.SignatureUtils;

import java.util.HashMap;

public class AdPresenter {
    public interface PopAdCallback {
        void onResult(BaseEntity<PopAdEntity> result);
    }
    /**
     * params is a raw HashMap passed straight to getPopAds, and nothing here checks its contents.
     */
    public static void loadPopAd(BaseActivity activity, HashMap params, PopAdCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getPopAds(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<PopAdEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<PopAdEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
    /**
     * 启动页广告
     * */
    public interface StartUpAdCallback {
        void onResult(BaseEntity<StartUpAdEntity> result);
    }
    /**
     * Uses the same chain as loadPopAd but calls getStartUpAds and returns a StartUpAdEntity
     * payload.
     */
    public static void loadStartUpAd(BaseActivity activity, HashMap params, StartUpAdCallback callback) {
        System.currentTimeMillis();
        SignatureUtils.getBusinessId(6);
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getStartUpAds(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<StartUpAdEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<StartUpAdEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
