/*
 * Two coupon list requests. Each creates an ApiService from RetrofitClient, ties its subscription
 * to the page through addSubscription and passes the reply to its callback only from onNext.
 * getCoupons sends the map as a JSON body to getUsableCoupons, while getMyCoupons hands the raw
 * map to getMyCoupons, so the two take their parameters in different forms.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CouponsEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;

import java.util.HashMap;

public class CouponPresenter {

    /**
     * 获取优惠券列表
     *
     * @param activity 当前页面
     * @param map      请求参数
     * @param callback 回调
     */
    public static void getCoupons(BaseActivity activity, HashMap map, CouponsCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // The map is wrapped with JsonRequestBodies before it is sent.
        activity.addSubscription(apiService
                .getUsableCoupons(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<CouponsEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<CouponsEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    public static void getMyCoupons(BaseActivity activity, HashMap map, MyCouponsCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // The map goes to ApiService unwrapped, unlike in getCoupons. Keep that form when changing
        // parameters.
        activity.addSubscription(apiService
                .getMyCoupons(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<MyCouponsEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<MyCouponsEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * Its reply type, CouponsEntity, comes from the home module.
     */
    public interface CouponsCallback {
        void onResult(BaseEntity<CouponsEntity> entity);
    }
    public interface MyCouponsCallback {
        void onResult(BaseEntity<MyCouponsEntity> entity);
    }
}
