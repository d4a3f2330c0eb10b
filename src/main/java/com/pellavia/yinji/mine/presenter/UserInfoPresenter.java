package com.pellavia.yinji.mine.presenter;

import api.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiClient;
import com.pellavia.yinji.http.HttpSubscriber;
import com.pellavia.yinji.http.RequestBodyUtil;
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
        // The map is sent as a RequestBodyUtil body. A new ApiService is created from ApiClient on
        // every call.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        activity.addSubscription(apiService
                .getUserInfo(RequestBodyUtil.toRequestBody(map))
                .R(RxSchedulers.applySchedulers())
                .z4(new HttpSubscriber<BaseEntity<UserEntity>>(activity, true) {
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
