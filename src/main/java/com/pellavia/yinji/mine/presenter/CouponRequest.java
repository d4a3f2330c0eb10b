/*
 * Fetches two coupon lists through the api2 ApiService, each with its own typed callback.
 * fetchCoupons serializes params to a JSON body for getUsableCoupons, while fetchMyCoupons hands
 * the raw map straight to getMyCoupons, so the two take differently shaped inputs. Both compose
 * SuccessCheckTransformer, leave failures to ApiSubscriber and register their subscription with
 * the activity.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CouponsEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class CouponRequest {

    public interface CouponsCallback {
        void onResult(BaseEntity<CouponsEntity> entity);
    }

    public interface MyCouponsCallback {
        void onResult(BaseEntity<MyCouponsEntity> entity);
    }

    public static void fetchCoupons(BaseActivity activity, HashMap params, CouponsCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).getUsableCoupons(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CouponsEntity>>(activity, true) {
                    @Override public void onNext(BaseEntity<CouponsEntity> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }

    public static void fetchMyCoupons(BaseActivity activity, HashMap params, MyCouponsCallback callback) {
        // The map itself is passed, not a JSON RequestBody. How it is sent depends on how
        // getMyCoupons is declared.
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).getMyCoupons(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<MyCouponsEntity>>(activity, true) {
                    @Override public void onNext(BaseEntity<MyCouponsEntity> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
