/*
 * Holds two unrelated calls with separate callback types. sendVerifyCode posts params as JSON
 * through activateMarket and reports any failure to its callback as null. fetchCode asks
 * getDynamicCode with no input, leaves failures to ApiSubscriber alone, and passes false as the
 * ApiSubscriber flag.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.CodeEntity;
import com.pellavia.yinji.mine.moudle.VertifyCodeEntity;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class VerifyCodeRequest {

    public interface CodeCallback {
        void onResult(BaseEntity<CodeEntity> entity);
    }

    public interface VerifyCodeCallback {
        void onResult(BaseEntity<VertifyCodeEntity> entity);
    }

    public static void sendVerifyCode(BaseActivity activity, HashMap params, VerifyCodeCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).activateMarket(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<VertifyCodeEntity>>(activity, true) {
                    @Override public void onError(Throwable e) {
                        // The base error handling runs first. The callback then gets null for any
                        // error, so it has to handle a null entity.
                        super.onError(e);
                        callback.onResult(null);
                    }
                    @Override public void onNext(BaseEntity<VertifyCodeEntity> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }

    public static void fetchCode(BaseActivity activity, CodeCallback callback) {
        // No request body or parameters are sent; the result is the decoded CodeEntity.
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).getDynamicCode()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CodeEntity>>(activity, false) {
                    @Override public void onNext(BaseEntity<CodeEntity> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
