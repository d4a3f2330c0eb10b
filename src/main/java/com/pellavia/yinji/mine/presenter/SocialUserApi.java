/*
 * Reads getThirdLoginList, which takes no input, and hands a successful
 * BaseEntity<SocialUserEntity> to SocialUserCallback. The subscription is registered with the
 * activity after SuccessCheckTransformer is composed in.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.SocialUserEntity;

public class SocialUserApi {

    public interface SocialUserCallback {
        void onResult(BaseEntity<SocialUserEntity> response);
    }

    public static void loadSocialUser(BaseActivity activity, SocialUserCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getThirdLoginList()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SocialUserEntity>>(activity, true) {

                    // This is the only callback call. An error is left to ApiSubscriber, and the
                    // caller gets nothing.
                    @Override
                    public void onNext(BaseEntity<SocialUserEntity> socialUserEntity) {
                        callback.onResult(socialUserEntity);
                    }
                }));
    }
}
