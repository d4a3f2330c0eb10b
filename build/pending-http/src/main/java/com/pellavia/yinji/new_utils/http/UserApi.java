package com.pellavia.yinji.new_utils.http;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.UserEntity;

/**
 * Loads the signed-in user's detail (my_detail) for the main screen: watermark and stored user
 * info. The callback gets the user only when the reply carries one; failures go to ApiSubscriber.
 */
public class UserApi {

    public interface UserCallback {
        void onResult(UserEntity entity);
    }

    public static void fetchUser(BaseActivity activity, UserCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyDetail()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        super.onNext(entity);
                        UserEntity user = entity == null ? null : entity.getObjectData(UserEntity.class);
                        if (user != null) {
                            callback.onResult(user);
                        }
                    }
                }));
    }
}
