/*
 * Fetches user details. getUserDetail creates an ApiService from RetrofitClient, posts the
 * String-keyed map as a JSON body to getUserDetail and hands the UserEntity reply to
 * UserDetailCallback. The subscription is registered on the page through addSubscription.
 */
package com.pellavia.yinji.mine.presenter;

import api.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.UserEntity;

import java.util.HashMap;

public class UserDetailPresenter {

    /**
     * 获取用户详情
     */
    public static void getUserDetail(BaseActivity activity,
                                     HashMap<String, Object> map,
                                     UserDetailCallback callback) {
        // The map is sent as a JsonRequestBodies body. The callback runs only on success and is
        // never given null by this code.
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // ApiSubscriber is built with true, as in most of these presenters. Its onError is not
        // overridden, so failures stay inside it.
        activity.addSubscription(apiService
                .getUserDetail(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * Receives the whole BaseEntity wrapper, so the UserEntity must be read from it.
     */
    public interface UserDetailCallback {
        void onResult(BaseEntity<UserEntity> entity);
    }
}
