/*
 * Updates the user profile by posting the map as a JSON body to updateProfile. On success the
 * reply goes to ProfileCallback.onResult. On failure ApiSubscriber's own onError runs first, and
 * only an ApiException with code 9002 also calls onExpired, so other errors reach neither callback
 * method.
 */
package com.pellavia.yinji.mine.presenter;

import api.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiException;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;

import java.util.HashMap;

public class ProfilePresenter {

    /**
     * 更新个人资料
     */
    public static void updateProfile(BaseActivity activity,
                                     HashMap map,
                                     ProfileCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .updateProfile(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError is called first, so ApiSubscriber's default handling
                        // always runs before onExpired.
                        super.onError(throwable);
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            int code = exception.getCode();
                            exception.getErrorMessage();
                            // Only this exact code counts. An error that is not an ApiException,
                            // such as a network failure, never triggers onExpired.
                            boolean isLoginExpired = (9002 == code);
                            if (isLoginExpired) {
                                callback.onExpired();
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * onExpired is reached only from onError, and onResult only from onNext.
     */
    public interface ProfileCallback {
        void onResult(BaseEntity<Object> entity);
        void onExpired();
    }
}
