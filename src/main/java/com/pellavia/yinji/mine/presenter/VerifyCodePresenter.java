/*
 * Two verification code requests that differ in how failure is reported. requestVerifyCode posts
 * the map as a JSON body to activateMarket and calls back with the reply, or with null after any
 * error. fetchCode sends no parameters to getDynamicCode and calls back only on success. Each
 * creates an ApiService from RetrofitClient and registers its subscription on the page.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.CodeEntity;
import com.pellavia.yinji.mine.moudle.VertifyCodeEntity;

import java.util.HashMap;

/**
 * Verification code requests. The two methods differ in their failure reporting and in the
 * ApiSubscriber flag.
 */
public class VerifyCodePresenter {

    /**
     * 请求用户验证码，失败时回调 null
     */
    public static void requestVerifyCode(BaseActivity activity,
                                         HashMap map,
                                         VerifyCodeCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // The request goes to activateMarket, and the reply type is VertifyCodeEntity.
        activity.addSubscription(apiService
                .activateMarket(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<VertifyCodeEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first and null then signals the failure, so callers
                        // must check for null before reading the entity.
                        super.onError(throwable);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<VertifyCodeEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * 获取验证码
     */
    public static void fetchCode(BaseActivity activity,
                                 CodeCallback callback) {
        // Takes no parameters. Like checkUpdate, it builds its ApiSubscriber with false instead
        // of true.
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getDynamicCode()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<CodeEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<CodeEntity> entity) {
                        // There is no onError override here, so a failed fetch calls nothing and a
                        // page waiting on CodeCallback gets no signal.
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * Receives either the reply or null.
     */
    public interface VerifyCodeCallback {
        void onResult(BaseEntity<VertifyCodeEntity> entity);
    }
    /**
     * Receives only successful replies.
     */
    public interface CodeCallback {
        void onResult(BaseEntity<CodeEntity> entity);
    }
}
