package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;

public class OrderStatusPresenter {
    /**
     * 删除订单
     *
     * @param activity 绑定当前页面生命周期的基类 Activity
     * @param id 需要删除的订单id
     * @param callback 请求完成后的回调
     */
    public static void deleteOrder(BaseActivity activity, String id, DeleteOrderCallback callback) {
        // Id "5" yields "/api/v2/order/delete_status?id=5". The id is concatenated as is and
        // handed to putUrlRaw as the full path.
        String param = "/api/v2/order/delete_status?id=" + id;
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .putUrlRaw(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * Invoked only from onNext. There is no failure method.
     */
    public interface DeleteOrderCallback {
        void onResult(BaseEntity<Object> entity);
    }

}
