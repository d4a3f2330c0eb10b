/*
 * Reports a fixed platform marker through reportVersion and hands back the decoded UpdataBean. The
 * caller supplies no parameters.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.update.moudle.UpdataBean;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class UpdateCheckRequest {

    public interface UpdateCheckCallback {
        void onResult(BaseEntity<UpdataBean> entity);
    }

    public static void checkUpdate(BaseActivity activity, UpdateCheckCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The body is always the single pair system = Android, serialized as JSON.
        map.put("system", "Android");
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(map);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).reportVersion(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<UpdataBean>>(activity, false) {
                    @Override public void onNext(BaseEntity<UpdataBean> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
