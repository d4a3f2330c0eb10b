/*
 * Submits the caller's map as a JSON body to loginByTelCode and reports through
 * PhoneLoginCallback, which has a result hook and a separate relogin hook. Success calls onResult
 * with the entity. Failure calls onResult(null) first, then runs ApiSubscriber's handling, then
 * records a phone-login failure event through StatEventUtils. Finally it calls onRelogin when the
 * error is an ApiException with code 9002.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiException;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.new_enum.LoginPlatType;
import com.pellavia.yinji.new_enum.PhoneLoginStatType;
import com.pellavia.yinji.new_utils.StatEventUtils;

import java.util.HashMap;

public class PhoneLoginApi {

    public interface PhoneLoginCallback {
        void onResult(BaseEntity<UserEntity> response);

        /**
         * Fired only from the error path, and always after onResult(null) for the same failure, so
         * an implementation must tolerate receiving both calls.
         */
        void onRelogin();
    }

    public static void phoneLogin(BaseActivity activity, HashMap map, PhoneLoginCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .loginByTelCode(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the sibling APIs, the null result is delivered before
                        // super.onError, so the caller sees it before ApiSubscriber's handling
                        // runs.
                        callback.onResult(null);
                        super.onError(e);

                        //log
                        StatEventUtils.logLoginPlatform(activity,
                                LoginPlatType.PHONE_LOGIN,
                                PhoneLoginStatType.PHONE_LOGIN_FAIL.name());

                        if (e instanceof ApiException) {
                            int code = ((ApiException) e).getCode();
                            ((ApiException) e).getErrorMessage();

                            // Codes other than 9002 fall through the switch with no extra action.
                            // An error that is not an ApiException skips this block entirely.
                            switch (code){

                                case 9002:
                                    callback.onRelogin();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
}
