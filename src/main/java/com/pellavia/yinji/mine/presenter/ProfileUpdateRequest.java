/*
 * Posts params as JSON through createExchangeCode and calls back on both paths: with the entity on
 * success and with null on any error, so the callback must accept null.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class ProfileUpdateRequest {

    public interface ProfileUpdateCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public static void updateProfile(BaseActivity activity, HashMap<String, Object> params, ProfileUpdateCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).createExchangeCode(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onError(Throwable e) {
                        // ApiSubscriber's handling runs first. The callback then gets null for
                        // every kind of error, so it cannot tell one failure from another.
                        super.onError(e);
                        callback.onResult(null);
                    }
                    @Override public void onNext(BaseEntity<Object> entity) {
                        // Unlike most request classes here, the base onNext also runs before the
                        // callback.
                        super.onNext(entity);
                        callback.onResult(entity);
                    }
                });
        activity.addSubscription(s);
    }
}
