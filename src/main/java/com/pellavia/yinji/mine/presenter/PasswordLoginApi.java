/*
 * Submits the caller's map as a JSON body to loginByTel and hands a successful
 * BaseEntity<UserEntity> to PasswordLoginCallback. On failure the callback is not called. Instead,
 * after ApiSubscriber's own error handling, a login-failure event is recorded through
 * StatEventUtils.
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
import com.pellavia.yinji.new_enum.LoginPlatType;
import com.pellavia.yinji.new_enum.PassWordLoginStatType;
import com.pellavia.yinji.new_utils.StatEventUtils;

import java.util.HashMap;

public class PasswordLoginApi {

    public interface PasswordLoginCallback {
        void onResult(BaseEntity<UserEntity> response);
    }

    /**
     * Callers that show a waiting state need another way to end it on error, because onResult is
     * only invoked from onNext.
     */
    public static void passwordLogin(BaseActivity activity, HashMap map, PasswordLoginCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .loginByTel(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the failure event is recorded with
                        // LoginPlatType.PASSWORD_LOGIN and the enum name of PASSWORD_LOGIN_FAIL.
                        super.onError(e);

                        //log
                        StatEventUtils.logLoginPlatform(activity,
                                LoginPlatType.PASSWORD_LOGIN,
                                PassWordLoginStatType.PASSWORD_LOGIN_FAIL.name());
                    }
                }));
    }
}
