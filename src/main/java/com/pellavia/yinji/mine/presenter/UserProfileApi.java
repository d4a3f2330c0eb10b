/*
 * Sends the caller's string-keyed map as a JSON body to loginBySocial and reports through
 * UserProfileCallback on both outcomes. Success forwards the entity. Failure runs ApiSubscriber's
 * handling first and then passes null, so implementations must null-check the response.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.UserEntity;

import java.util.HashMap;

public class UserProfileApi {

    public interface UserProfileCallback {
        void onResult(BaseEntity<UserEntity> response);
    }

    /**
     * Unlike the sibling methods that take a raw HashMap, map is typed HashMap<String, Object>, so
     * its keys must be strings at compile time.
     */
    public static void updateUserProfile(BaseActivity activity, HashMap<String, Object> map, UserProfileCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .loginBySocial(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
}
