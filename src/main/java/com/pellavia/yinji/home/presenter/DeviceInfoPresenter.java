/*
 * Reports device and app details to the server as a fire-and-forget start log. reportDeviceInfo
 * fills a map with the platform name, device code, app version, phone brand and install channel,
 * converts it to a JSON body and posts it. Success responses are ignored, and errors go only to
 * ApiSubscriber's own handling.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.utils.AppVersion;
import api.ApiService;

import java.util.HashMap;

public class DeviceInfoPresenter {
    public static void reportDeviceInfo(BaseActivity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("system", "android");
        params.put("deviceCode", AppVersion.getDeviceCode());
        params.put("appVersion", AppVersion.getAppVersion());
        params.put("phoneBrand", AppVersion.getPhoneBrand());
        // The install channel is read with the application context rather than with the activity
        // passed in.
        params.put("installChannel", AppVersion.getInstallChannel(ScApplication.getAppContext()));
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).uploadStartLog(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, false) {
            @Override
            public void onNext(BaseEntity<Object> entity) {
            }
        }));
    }
}
