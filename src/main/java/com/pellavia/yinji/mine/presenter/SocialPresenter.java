/*
 * Unbinds a third-party platform account by id with a single request through putUrl and passes the
 * reply to UntieSocialCallback only on success.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;

/**
 * 社交相关接口
 */
public class SocialPresenter {
    /**
     * 解除与第三方平台的绑定关系
     *
     * @param activity 当前页面
     * @param id       第三方平台id
     * @param callback 回调
     */
    public static void untieSocial(BaseActivity activity, String id, UntieSocialCallback callback) {
        // Id "3" gives "/api/v2/user/untie_social?id=3". The id is concatenated unencoded, and
        // putUrl takes only this string as its path.
        String path = "/api/v2/user/untie_social?id=" + id;
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .putUrl(path)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        // Failures end in ApiSubscriber's onError without calling back.
                        callback.onResult(entity);
                    }
                }));
    }

    public interface UntieSocialCallback {
        void onResult(BaseEntity<Object> entity);
    }
}
