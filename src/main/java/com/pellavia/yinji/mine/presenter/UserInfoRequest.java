/*
 * Posts params as a JSON body through registerSocial and returns the decoded UserEntity to the
 * callback. Failures go only to ApiSubscriber, so the callback never sees an error.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.UserEntity;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class UserInfoRequest {

    public interface UserInfoCallback {
        void onResult(BaseEntity<UserEntity> entity);
    }

    public static void loadUserInfo(BaseActivity activity, HashMap<String, Object> params, UserInfoCallback callback) {
        // Params are serialized as given; no keys are added or rewritten here.
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription subscription = RetrofitClient.getInstance()
                .createService(ApiService.class)
                .registerSocial(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                });
        activity.addSubscription(subscription);
    }
}
