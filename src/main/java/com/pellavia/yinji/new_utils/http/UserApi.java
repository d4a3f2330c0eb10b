package com.pellavia.yinji.new_utils.http;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.CurrentUserApi;

/**
 * The signed-in user's detail (/api/v2/user/my_detail, through CurrentUserApi), handed over as the
 * UserEntity itself. Only a response that holds a user reaches the callback.
 */
public class UserApi {

    public interface UserCallback {
        void onResult(UserEntity entity);
    }

    public static void fetchUser(BaseActivity activity, UserCallback callback) {
        CurrentUserApi.loadCurrentUser(activity, response -> {
            UserEntity entity = response == null ? null : response.getObjectData(UserEntity.class);
            if (entity != null) {
                callback.onResult(entity);
            }
        });
    }
}
