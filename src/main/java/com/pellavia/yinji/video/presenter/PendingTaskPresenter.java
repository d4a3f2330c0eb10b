package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api3.ApiService;

/**
 * Sends a request the app left pending (PendingTaskUtils) to its path; the callback gets the
 * response, a failed request reaches it not.
 */
public class PendingTaskPresenter {

    public interface PendingTaskCallback {
        void onResult(BaseEntity<Object> result);
    }

    public static void fetch(BaseActivity activity, String path, final PendingTaskCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getData(path)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
