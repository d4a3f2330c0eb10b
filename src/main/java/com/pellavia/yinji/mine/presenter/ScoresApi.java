/*
 * Two reads that forward the caller's map unchanged: loadScoresAlert calls getLiveScoresAlert and
 * loadScores calls getScores. Both build ApiService from the RetrofitClient singleton, compose
 * SuccessCheckTransformer, register the subscription with the activity and pass true to
 * ApiSubscriber. Neither overrides onError, so their callbacks are reached only on success.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.moudle.ScoresEntity;

import java.util.HashMap;

public class ScoresApi {

    public interface ScoresAlertCallback {
        void onResult(BaseEntity<ScoresAlertEntity> response);
    }

    public interface ScoresCallback {
        void onResult(BaseEntity<ScoresEntity> response);
    }

    /**
     * The response is forwarded as received, with no null check or inspection of
     * ScoresAlertEntity.
     */
    public static void loadScoresAlert(BaseActivity activity, HashMap map, ScoresAlertCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getLiveScoresAlert(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ScoresAlertEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<ScoresAlertEntity> response) {
                        callback.onResult(response);
                    }
                }));
    }


    /**
     * Differs from loadScoresAlert only in the service call and in the result type, ScoresEntity.
     */
    public static void loadScores(BaseActivity activity, HashMap map, ScoresCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getScores(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ScoresEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<ScoresEntity> response) {
                        callback.onResult(response);
                    }
                }));
    }

}
