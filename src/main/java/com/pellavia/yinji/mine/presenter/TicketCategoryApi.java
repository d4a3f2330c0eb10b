/*
 * Fetches getTicketCategories and reports to TicketCategoryCallback on both outcomes: the parsed
 * entity on success and null on failure. The request uses the RetrofitClient singleton's
 * ApiService, is composed with SuccessCheckTransformer and is registered on the activity.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.TicketCategoryEntity;

public class TicketCategoryApi {

    public interface TicketCategoryCallback {
        void onResult(BaseEntity<TicketCategoryEntity> response);
    }

    public static void loadTicketCategories(BaseActivity activity, TicketCategoryCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getTicketCategories()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<TicketCategoryEntity>>(activity, true) {
                    @Override
                    public void onError(final Throwable e) {
                        // Base handling runs before null is delivered, so ApiSubscriber's reaction
                        // to the error comes before the caller's.
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<TicketCategoryEntity> ticketEntity) {
                        callback.onResult(ticketEntity);
                    }
                }));
    }

}
