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

/**
 * 用户信息接口仓库层。
 */
public class UserInfoPresenter {
    /**
     * 获取用户信息。
     *
     * @param activity 绑定当前页面生命周期的基类 Activity
     * @param map 请求参数
     * @param callback 请求完成后的回调
     */
    public static void getUserInfo(BaseActivity activity, HashMap map, UserInfoCallback callback) {
        // The map is sent as a JsonRequestBodies body. A new ApiService is created from RetrofitClient on
        // every call.
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getUserInfo(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    // Only success reaches UserInfoCallback. Unlike UserPresenter.getUser, a
                    // failure produces no null callback here.
                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * Invoked only from onNext, so callers get no signal when the request fails.
     */
    public interface UserInfoCallback {
        void onResult(BaseEntity<UserEntity> entity);
    }
}
