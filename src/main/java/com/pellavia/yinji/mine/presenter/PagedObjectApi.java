/*
 * Requests getAddressList with fixed paging values and passes the untyped response to
 * PagedObjectCallback. The subscription is composed with SuccessCheckTransformer and registered
 * with the activity.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import java.util.HashMap;

public class PagedObjectApi {

    public interface PagedObjectCallback {
        void onResult(BaseEntity<Object> response);
    }

    public static void loadPagedObjects(BaseActivity activity, PagedObjectCallback callback) {
        // The map is built fresh on each call, so callers cannot change it. page is always 1 and
        // length is always 50.
        HashMap<String, Object> map = new HashMap<>();
        map.put("length", 50);
        map.put("page", 1);
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getAddressList(map)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    // Errors are not forwarded. Only onNext calls the callback.
                    @Override
                    public void onNext(BaseEntity<Object> list) {
                        callback.onResult(list);
                    }
                }));
    }
}
