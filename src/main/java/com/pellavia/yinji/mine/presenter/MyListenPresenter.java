/*
 * Requests one page of trial-listen courses with the caller's params and reports the outcome to
 * the callback on both paths: the entity on success, null on failure.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.ListenEntity;

import java.util.HashMap;

/**
 * Loads one page of the user's trial-listen courses.
 */
public class MyListenPresenter {

    /**
     * Gets the page, or null when the request fails.
     */
    public interface ListenCallback {
        void onResult(BaseEntity<ListenEntity> result);
    }

    /**
     * params go to getMyTryList unchanged; the caller chooses the page and its size.
     */
    public static void loadListenList(BaseActivity activity, HashMap<String, Object> params, ListenCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyTryList(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ListenEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first, so ApiSubscriber's own error handling still
                        // happens before the callback is told.
                        super.onError(throwable);
                        // null marks the failure; every callback must check for null before
                        // reading the entity.
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<ListenEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
}
