/*
 * Fetches getAdmissionTickets with no input and passes a successful BaseEntity<TicketsEntity> to
 * TicketsCallback. Failures stay with ApiSubscriber and never reach the callback.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.TicketsEntity;

public class TicketsApi {

    public interface TicketsCallback {
        void onResult(BaseEntity<TicketsEntity> response);
    }

    public static void loadTickets(BaseActivity activity, TicketsCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getAdmissionTickets()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<TicketsEntity>>(activity, true) {
                    // The entity is forwarded as received. Nothing here checks it for null or
                    // inspects its contents.
                    @Override
                    public void onNext(BaseEntity<TicketsEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

}
