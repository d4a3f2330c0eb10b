package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.ExpendsEntity;
import com.pellavia.yinji.mine.moudle.IncomesEntity;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.moudle.ScoresEntity;

import java.util.HashMap;

/**
 * 账户相关接口
 */
public class AccountPresenter {
    /**
     * 获取支出详情
     *
     * @param activity 当前页面
     * @param map 请求参数
     * @param callback 回调
     */
    public static void getExpends(BaseActivity activity, HashMap map, ExpendsCallback callback) {
        // All four account requests hand the raw map to ApiService rather than a JsonRequestBodies
        // body. Keep that form when changing parameters.
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getExpends(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<ExpendsEntity>>(activity, true) {
                    // Only the success path reaches the callback. Errors are handled by
                    // ApiSubscriber's own onError, and ExpendsCallback is never told.
                    @Override
                    public void onNext(BaseEntity<ExpendsEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * 获取收入详情
     *
     * @param activity 当前页面
     * @param map 请求参数
     * @param callback 回调
     */
    public static void getIncomes(BaseActivity activity, HashMap map, IncomesCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getIncomes(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<IncomesEntity>>(activity, true) {
                    // Same success-only rule as getExpends: a failed income request does not reach
                    // IncomesCallback.
                    @Override
                    public void onNext(BaseEntity<IncomesEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * 获取积分提醒信息
     *
     * @param activity 当前页面
     * @param map 请求参数
     * @param callback 回调
     */
    public static void getScoresAlert(BaseActivity activity, HashMap map, ScoresAlertCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getLiveScoresAlert(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<ScoresAlertEntity>>(activity, true) {
                    // Success-only as well. A failure leaves ScoresAlertCallback uncalled.
                    @Override
                    public void onNext(BaseEntity<ScoresAlertEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * 积分信息
     *
     * @param activity 当前页面
     * @param map 请求参数
     * @param callback 回调
     */
    public static void getScores(BaseActivity activity, HashMap map, ScoresCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getScores(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<ScoresEntity>>(activity, true) {
                    // Success-only as well. A failure leaves ScoresCallback uncalled.
                    @Override
                    public void onNext(BaseEntity<ScoresEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * Each callback receives the entity typed to its own payload, and each is invoked only from
     * onNext.
     */
    public interface ExpendsCallback {
        void onResult(BaseEntity<ExpendsEntity> entity);
    }
    public interface IncomesCallback {
        void onResult(BaseEntity<IncomesEntity> entity);
    }
    public interface ScoresAlertCallback {
        void onResult(BaseEntity<ScoresAlertEntity> entity);
    }
    public interface ScoresCallback {
        void onResult(BaseEntity<ScoresEntity> entity);
    }
}
