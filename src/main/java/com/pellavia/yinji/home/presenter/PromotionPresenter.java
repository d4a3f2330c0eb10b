/*
 * Creates a promotion reservation for one item and returns the server's untyped response through a
 * callback.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import api.ApiService;

public class PromotionPresenter {
    public interface PromotionCallback {
        void onResult(BaseEntity<Object> entity);
    }
    
    public static void reservePromotion(final BaseActivity activity, final String itemId, final PromotionCallback callback) {
        // The item id is appended as the id query parameter of a fixed path; for example, "7"
        // gives /api/v2/marketing/promotion_reservation_create?id=7.
        String url = "/api/v2/marketing/promotion_reservation_create?id=" + itemId;
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).postToUrl(url).compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
            // The callback is invoked only on success, and errors are left to ApiSubscriber's own
            // onError.
            @Override
            public void onNext(BaseEntity<Object> entity) {
                callback.onResult(entity);
            }
        }));
    }
}
