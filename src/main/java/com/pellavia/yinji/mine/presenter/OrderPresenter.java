/*
 * Cancels an order by id with a single POST through postUrl and reports the reply to
 * CancelOrderCallback only on success.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;

/**
 * 订单相关仓库层。
 */
public class OrderPresenter {
    /**
     * 取消订单。
     *
     * @param activity 绑定当前页面生命周期的基类 Activity
     * @param id 订单 ID
     * @param callback 回调
     */
    public static void cancelOrder(BaseActivity activity, String id, CancelOrderCallback callback) {
        // The id is appended to the query as is. Id "42" gives "/api/v2/order/cancel?id=42", which
        // postUrl receives as the full path.
        String path = "/api/v2/order/cancel?id=" + id;
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .postUrl(path)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        // Errors stop in ApiSubscriber's onError, and the callback is not told.
                        callback.onResult(entity);
                    }
                }));
    }
    public interface CancelOrderCallback {
        void onResult(BaseEntity<Object> entity);
    }

}
