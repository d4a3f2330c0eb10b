/*
 * Loads the reservation detail for one course, parsed as TryListenEntity, and forwards a
 * successful response to the callback; errors do not reach it.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.TryListenEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import app.api.ApiService;

public class TryListenPresenter {
    public interface TryListenCallback {
        void onResult(BaseEntity<TryListenEntity> result);
    }
    public interface ReservationCallback {
        void onResult(BaseEntity<Object> result);
    }
    public static void loadTryListen(BaseActivity activity, String id, TryListenCallback callback) {
        // The id is appended as a query parameter; for example, an id of 7 gives
        // /api/v2/course/reservation_detail?id=7.
        String path = "/api/v2/course/reservation_detail?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getTryListen(path)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<TryListenEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<TryListenEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
