/*
 * Fetches a user and answers the callback on both outcomes. getUser posts the map as a JSON body
 * to getUser and passes the reply from onNext. On any error it first runs ApiSubscriber's default
 * handling and then calls onResult with null.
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

/**
 * 用户接口仓库层。
 */
public class UserPresenter {

    /**
     * 获取用户信息，失败时回调 null。
     *
     * @param activity 绑定当前页面生命周期的基类 Activity
     * @param map 请求参数
     * @param callback 请求完成后的回调
     */
    public static void getUser(BaseActivity activity,
                               HashMap<String, Object> map,
                               UserCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getUser(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable throwable) {
                        // Default error handling runs before the callback, so its effects come
                        // before the page receives null.
                        super.onError(throwable);
                        // Callers must null-check the entity: null means the request failed in
                        // some way, not that the reply was empty.
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * One method serves both outcomes, told apart only by null.
     */
    public interface UserCallback {
        void onResult(BaseEntity<UserEntity> entity);
    }
}
