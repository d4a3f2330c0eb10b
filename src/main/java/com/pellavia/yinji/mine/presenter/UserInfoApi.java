/*
 * Sends the caller's map as a JSON body to registerByTel and passes a successful
 * BaseEntity<UserEntity> to UserInfoCallback. The stream is composed with SuccessCheckTransformer
 * and registered with the activity. onError is not overridden, so a failed request produces no
 * callback.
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

public class UserInfoApi {

    public interface UserInfoCallback {
        void onResult(BaseEntity<UserEntity> response);
    }

    /**
     * map is converted by JsonRequestBodies.jsonBodyFromMap before sending. Its keys are whatever
     * the caller supplies.
     */
    public static void updateUserInfo(BaseActivity activity, HashMap map, UserInfoCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .registerByTel(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
}
