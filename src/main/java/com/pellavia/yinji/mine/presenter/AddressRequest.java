/*
 * Sends address add, delete and update calls through the api2 ApiService and hands each decoded
 * response to a callback supplied by the caller. Every method builds its request, composes
 * SuccessCheckTransformer, subscribes with an ApiSubscriber bound to the activity, and hands the
 * resulting subscription to that activity. Only onNext is overridden, so a failure goes to
 * ApiSubscriber alone and the callback is not called.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class AddressRequest {

    public interface AddAddressCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public interface DeleteAddressCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public interface UpdateAddressCallback {
        void onResult(BaseEntity<Object> entity);
    }

    /**
     * Serializes the raw params map to a JSON body with JsonRequestBodies and posts it through
     * createAddress. The map's keys are sent exactly as the caller gave them.
     */
    public static void addAddress(BaseActivity activity, HashMap params, AddAddressCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).createAddress(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }

    public static void deleteAddress(BaseActivity activity, String addrId, DeleteAddressCallback callback) {
        // The id is concatenated as is with no URL encoding, so a null addrId produces the text
        // null in the query string.
        String url = "/api/v2/logistics/address_delete?id=" + addrId;
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).deleteUrl(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }

    public static void updateAddress(BaseActivity activity, String addrId, HashMap params, UpdateAddressCallback callback) {
        // Unlike delete, this call does two things: the id goes in the query string, and the
        // changed fields travel as a JSON body to putResource.
        String url = "/api/v2/logistics/address_update?id=" + addrId;
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).putResource(url, b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
