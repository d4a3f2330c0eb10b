package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;

import java.util.HashMap;

/**
 * 门票相关仓库层。
 */
public class AdmissionTicketPresenter {
    /**
     * The map is sent as a body built by JsonRequestBodies. The callback runs only from onNext, so
     * failures are left to ApiSubscriber's own onError.
     */
    public static void post(BaseActivity activity, HashMap map, ObjectCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .createAdmissionTicket(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * 按门票 ID 请求门票接口。
     *
     * @param activity 绑定当前页面生命周期的基类 Activity
     * @param id 门票 ID
     * @param map 请求参数
     * @param callback 请求完成后的回调
     */
    public static void getAdmissionTicket(BaseActivity activity,
                                          String id,
                                          HashMap map, ObjectCallback callback) {
        // The id is concatenated as is, so id "12" gives "/api/admissionTickets/12" and a null id
        // gives "/api/admissionTickets/null".
        String path = "/api/admissionTickets/" + id;
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // This request takes both the built path and a body made from the map.
        activity.addSubscription(apiService
                .putEntity(path, JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                }));
    }
    /**
     * Shared by post and getAdmissionTicket. The payload is untyped Object, and the callback is
     * invoked only on success.
     */
    public interface ObjectCallback {
        void onResult(BaseEntity<Object> entity);
    }
}
