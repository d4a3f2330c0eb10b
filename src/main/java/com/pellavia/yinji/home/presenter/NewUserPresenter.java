/*
 * Declares a new-user callback type and a loader with an empty body, so calls send nothing and
 * invoke no callback.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.NewUserEntity;

public class NewUserPresenter {
    public interface NewUserCallback {
        void onResult(BaseEntity<NewUserEntity> result);
    }
    public static void loadNewUser(BaseActivity activity, NewUserCallback callback) {
    }
}
