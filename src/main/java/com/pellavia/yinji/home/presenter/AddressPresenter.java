/*
 * Fetches the user's default address from the API and hands the result to a callback supplied by
 * the caller. The request is built from the shared RetrofitClient and passed through
 * SuccessCheckTransformer, and its subscription is registered on the activity.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import api.ApiService;

public class AddressPresenter {
    public interface AddressCallback {
        void onResult(BaseEntity<AddressEntity> entity);
    }
    
    public static void loadAddresses(final BaseActivity activity, final AddressCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getDefaultAddress().compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<AddressEntity>>(activity, true) {
            @Override
            public void onError(Throwable e) {
                // The base handler runs first and then the callback receives null, so callers must
                // treat a null entity as a failed request.
                super.onError(e);
                callback.onResult(null);
            }
            
            @Override
            public void onNext(BaseEntity<AddressEntity> entity) {
                callback.onResult(entity);
            }
        }));
    }
}
