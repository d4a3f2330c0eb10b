/*
 * Fetches the remaining days for a course by concatenating its id into the remain_days path and
 * calling ApiService.getRemainDays. The reply goes through SuccessCheckTransformer, the
 * subscription is registered on the activity, and onNext forwards the BaseEntity to the
 * RemainDaysCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.RemainDaysEntity;

import api3.ApiService;

public class RemainDaysPresenter {

    public interface RemainDaysCallback {
        void onResult(BaseEntity<RemainDaysEntity> entity);
    }

    public static void getRemainDays(BaseActivity activity, String id, final RemainDaysCallback callback) {
        // For example, id "8" yields /api/v2/course/remain_days?id=8, which is passed to
        // getRemainDays as the full path.
        String url = "/api/v2/course/remain_days?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getRemainDays(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<RemainDaysEntity>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<RemainDaysEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
