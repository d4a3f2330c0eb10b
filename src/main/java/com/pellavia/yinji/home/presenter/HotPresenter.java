/*
 * Loads the hot search list and records when the user picks one of its entries. Both calls use the
 * shared RetrofitClient service and SuccessCheckTransformer, and each registers its subscription
 * on the activity.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.HotsEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import api.ApiService;

public class HotPresenter {
    public interface HotCallback {
        void onResult(BaseEntity<HotsEntity.HotEntity> entity);
    }
    
    /**
     * Only successful responses reach the callback. There is no onError override here, so a failed
     * request never invokes it.
     */
    public static void loadHots(final BaseActivity activity, final HotCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getHotList().compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<HotsEntity.HotEntity>>(activity, true) {
            @Override
            public void onNext(BaseEntity<HotsEntity.HotEntity> entity) {
                callback.onResult(entity);
            }
        }));
    }
    
    /**
     * Posts to a fixed hot-select path with the id appended as the only query parameter; for
     * example, id "12" gives /api/v2/search/hot_select?id=12. The response body is discarded.
     */
    public static void selectHot(final BaseActivity activity, final String id) {
        String url = "/api/v2/search/hot_select?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).postToUrl(url).compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, false) {
            @Override
            public void onNext(BaseEntity<Object> entity) {
            }
        }));
    }
}
