/*
 * Sends a verification-code request with three signing values alongside the JSON body: a
 * millisecond timestamp, a request id from UUIDUtils, and a signature from SignatureUtils computed
 * over both plus the API path.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.new_widget.expand.model.UUIDUtils;

import api2.ApiService;

import signature.SignatureUtils;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class SmsCodeRequest {

    public interface SmsCodeCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public static void sendSmsCode(BaseActivity activity, HashMap<String, Object> params, SmsCodeCallback callback) {
        String ts = System.currentTimeMillis() + "";
        String reqId = UUIDUtils.getUUID();
        // The signed text is the timestamp string itself. The same ts value is also passed to
        // sendVerifyCode, so the signed timestamp and the sent timestamp always match.
        String sign = "" + ts;
        // This path is only an input to the signature. Nothing here ties it to the URL that
        // sendVerifyCode is declared with.
        String apiPath = "/api/v2/user/code_send_new";
        String signature = SignatureUtils.sign(sign, reqId, apiPath);
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription subscription = RetrofitClient.getInstance()
                .createService(ApiService.class)
                .sendVerifyCode(ts, reqId, signature, b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                });
        activity.addSubscription(subscription);
    }
}
