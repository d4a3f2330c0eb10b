/*
 * Posts an order-cancel call with no body; its only input is the order id in the query string. The
 * decoded response goes to the callback, and errors are left to ApiSubscriber, so the callback
 * runs only from onNext.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api2.ApiService;

import rx.Subscription;

public class CancelOrderRequest {

    public interface CancelOrderCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public static void cancelOrder(BaseActivity activity, String orderId, CancelOrderCallback callback) {
        // orderId is appended without URL encoding, and a null id becomes the text null.
        String url = "/api/v2/order/cancel?id=" + orderId;
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).postUrl(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
