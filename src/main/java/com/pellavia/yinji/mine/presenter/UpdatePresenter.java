/*
 * Reports the platform to the version endpoint and returns update info. checkUpdate builds its own
 * one-entry map, posts it as a JSON body to reportVersion and passes the UpdataBean reply to
 * UpdateCallback.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.update.moudle.UpdataBean;

import java.util.HashMap;

public class UpdatePresenter {

    public static void checkUpdate(BaseActivity activity, UpdateCallback callback) {
        // The body is always {"system": "Android"}, and callers cannot add parameters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("system", "Android");
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .reportVersion(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UpdataBean>>(activity, false) {
                    // The ApiSubscriber here gets false, unlike most requests in these
                    // presenters. The callback runs only on success.
                    @Override
                    public void onNext(BaseEntity<UpdataBean> entity) {
                        // A failed check calls no callback, so the caller hears nothing.
                        callback.onResult(entity);
                    }
                }));
    }

    public interface UpdateCallback {
        void onResult(BaseEntity<UpdataBean> entity);
    }
}
