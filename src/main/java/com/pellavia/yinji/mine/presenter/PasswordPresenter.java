/*
 * Changes a password. changePassword rewrites the oldPassword and newPassword entries of the
 * caller's map in place with encryptField. It then posts the map as a JSON body to updatePassword
 * and passes the reply to PasswordCallback only on success.
 */
package com.pellavia.yinji.mine.presenter;

import android.text.TextUtils;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.utils.BitmapBase64Utils;

import java.util.HashMap;

public class PasswordPresenter {

    /**
     * 修改密码
     */
    public static void changePassword(BaseActivity activity,
                                      HashMap map,
                                      PasswordCallback callback) {
        // Both fields must be rewritten before the body is built. Moving these calls after
        // jsonBodyFromMap would send the plain values.
        encryptField(map, "oldPassword");
        encryptField(map, "newPassword");
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .updatePassword(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    /**
     * Replaces a String value with the result of BitmapBase64Utils.encodeStringToBase64. A missing
     * key, a non-String value or an empty string is left untouched. Calling it twice on the same
     * map encodes the already encoded value again.
     */
    private static void encryptField(HashMap map, String key) {
        Object value = map.get(key);
        if (value instanceof String) {
            String plainText = (String) value;
            if (!TextUtils.isEmpty(plainText)) {
                map.put(key, BitmapBase64Utils.encodeStringToBase64(plainText));
            }
        }
    }

    public interface PasswordCallback {
        void onResult(BaseEntity<Object> entity);
    }
}
