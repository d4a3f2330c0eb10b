/*
 * Loads the result of getMyDetail and passes it to CurrentUserCallback. The request uses the
 * RetrofitClient singleton's ApiService, is composed with SuccessCheckTransformer and is
 * registered with the activity through addSubscription. The callback runs on both the success path
 * and the error path.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.UserEntity;

public class CurrentUserApi {

    public interface CurrentUserCallback {
        void onResult(BaseEntity<UserEntity> response);
    }

    /**
     * A failure reaches CurrentUserCallback as a null response, after ApiSubscriber's own handling,
     * so callers can end a waiting state either way.
     */
    public static void loadCurrentUser(BaseActivity activity, CurrentUserCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyDetail()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so ApiSubscriber's handling is finished before
                        // the callback receives null.
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
}
