/*
 * Encodes the old and new password values in the params map with BitmapBase64Utils, then posts the
 * map as JSON through updatePassword. The encoding rewrites the caller's map in place, so passing
 * the same map again would encode values that are already encoded.
 */
package com.pellavia.yinji.mine.presenter;

import android.text.TextUtils;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.utils.BitmapBase64Utils;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class PasswordChangeRequest {

    public interface PasswordChangeCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public static void changePassword(BaseActivity activity, HashMap params, PasswordChangeCallback callback) {
        // Both fields are encoded before the body is built, because JsonRequestBodies reads the
        // map afterwards. Reversing this order would send the unencoded text.
        encryptField(params, "oldPassword");
        encryptField(params, "newPassword");
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class)
                .updatePassword(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }

    /**
     * Replaces the value only when it is a non-empty String. A missing key, null, an empty string
     * or a non-string value is left untouched and sent as is.
     */
    private static void encryptField(HashMap params, String key) {
        Object value = params.get(key);
        if (value instanceof String) {
            String text = (String) value;
            if (!TextUtils.isEmpty(text)) {
                params.put(key, BitmapBase64Utils.encodeStringToBase64(text));
            }
        }
    }
}
