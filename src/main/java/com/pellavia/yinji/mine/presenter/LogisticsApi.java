/*
 * Issues two update requests keyed by an id in the query string, each sending the caller's map as
 * a JSON body built by JsonRequestBodies.jsonBodyFromMap. updateLogistics goes through
 * ApiService.putContent and updateOrderAddress goes through putPayload. Both compose
 * SuccessCheckTransformer, register with the activity and report an untyped BaseEntity<Object>.
 * Neither overrides onError, so a failure never reaches either callback.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import java.util.HashMap;

public class LogisticsApi {

    public interface LogisticsCallback {
        void onResult(BaseEntity<Object> response);
    }

    /**
     * Has the same signature as LogisticsCallback but is a separate type, so each update method
     * declares its own callback.
     */
    public interface AddressUpdateCallback {
        void onResult(BaseEntity<Object> response);
    }

    public static void updateLogistics(BaseActivity activity, String id, HashMap map, LogisticsCallback callback) {
        // id is concatenated as given, so "7" gives "/api/v2/logistics/update?id=7".
        String url = "/api/v2/logistics/update?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .putContent(url, JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> o) {
                        callback.onResult(o);
                    }
                }));
    }

    public static void updateOrderAddress(BaseActivity activity, String id, HashMap map, AddressUpdateCallback callback) {
        // Same id handling as updateLogistics, so "7" gives "/api/v2/order/address_update?id=7".
        String url = "/api/v2/order/address_update?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .putPayload(url, JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> o) {
                        callback.onResult(o);
                    }
                }));
    }
}
