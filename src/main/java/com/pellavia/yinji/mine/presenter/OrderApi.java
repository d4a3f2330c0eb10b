/*
 * Reads order data. loadOrders sends the caller's map to getMyOrders, loadOrderDetail builds an
 * id-keyed path for getOrderDetail, and loadUnpaidStatus calls getUnpaidStatus with no input. Each
 * method composes SuccessCheckTransformer, registers its subscription on the activity and forwards
 * only successful results. None overrides onError, so a failed request produces no callback, and a
 * caller that is waiting on one must not rely on it.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.HasUnpaidEntity;
import com.pellavia.yinji.mine.moudle.OrderDetailEntity;
import com.pellavia.yinji.mine.moudle.OrderEntity;

import java.util.HashMap;

public class OrderApi {

    public interface OrderListCallback {
        void onResult(BaseEntity<OrderEntity> response);
    }

    public interface OrderDetailCallback {
        void onResult(BaseEntity<OrderDetailEntity> response);
    }

    public interface HasUnpaidCallback {
        void onResult(BaseEntity<HasUnpaidEntity> response);
    }

    /**
     * This is the only method here that passes false to ApiSubscriber. map is handed through
     * unchanged.
     */
    public static void loadOrders(BaseActivity activity, HashMap map, OrderListCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyOrders(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<OrderEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<OrderEntity> response) {
                        callback.onResult(response);
                    }
                }));
    }

    public static void loadOrderDetail(BaseActivity activity, String id, OrderDetailCallback callback) {
        // id is concatenated as given, so "15" becomes "/api/v2/order/detail?id=15" and null
        // becomes "id=null".
        String url = "/api/v2/order/detail?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getOrderDetail(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<OrderDetailEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<OrderDetailEntity> detail) {
                        callback.onResult(detail);
                    }
                }));
    }

    /**
     * No request data is sent from here. The reply arrives as BaseEntity<HasUnpaidEntity> and is
     * forwarded as received.
     */
    public static void loadUnpaidStatus(BaseActivity activity, HasUnpaidCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getUnpaidStatus()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<HasUnpaidEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<HasUnpaidEntity> statusBaseEntity) {
                        callback.onResult(statusBaseEntity);
                    }
                }));
    }
}
