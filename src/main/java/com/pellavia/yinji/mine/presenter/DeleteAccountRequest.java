/*
 * Posts params as a JSON body through verifyCode and reports back in one of two ways: onResult
 * receives the decoded entity, or onSessionExpired fires when the failure is an ApiException with
 * code 9002. Any other failure reaches only ApiSubscriber.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiException;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class DeleteAccountRequest {

    public interface DeleteAccountCallback {
        void onResult(BaseEntity<Object> entity);
        void onSessionExpired();
    }

    public static void deleteAccount(BaseActivity activity, HashMap params, DeleteAccountCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).verifyCode(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, so ApiSubscriber's own error reaction
                        // happens before the callback is told anything.
                        super.onError(e);
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int code = apiException.getCode();
                            apiException.getErrorMessage();
                            // Only code 9002 reaches the callback. Any other code, or an error
                            // that is not an ApiException such as an IO failure, leaves the
                            // callback uncalled.
                            if (9002 == code) {
                                callback.onSessionExpired();
                            }
                        }
                    }

                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
