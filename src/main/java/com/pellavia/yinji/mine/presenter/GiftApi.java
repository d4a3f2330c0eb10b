/*
 * Wraps three gift requests. saveGift posts the caller's map as a JSON body through
 * receiveRegisterGift, loadGift reads getRegisterGiftList, and loadNewUserGift reads
 * getRegisterGiftImage. Each method builds its ApiService from the RetrofitClient singleton,
 * composes SuccessCheckTransformer, registers the subscription with the activity and reports
 * through its own callback interface. All three call their callback with null after
 * ApiSubscriber's error handling, so callers must null-check the response.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.GiftEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;

import java.util.HashMap;

public class GiftApi {

    public interface GiftSaveCallback {
        void onResult(BaseEntity<Object> response);
    }

    public interface GiftCallback {
        void onResult(BaseEntity<GiftEntity> response);
    }

    public interface NewUserGiftCallback {
        void onResult(BaseEntity<NewUserGiftEntity> response);
    }

    /**
     * map is converted by JsonRequestBodies.jsonBodyFromMap. The payload is typed Object, so
     * nothing in the reply is parsed into a model here.
     */
    public static void saveGift(BaseActivity activity, HashMap map, GiftSaveCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .receiveRegisterGift(JsonRequestBodies.jsonBodyFromMap(map))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the callback, so ApiSubscriber's handling is
                        // done by the time the caller receives null.
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<Object> o) {
                        callback.onResult(o);
                    }
                }));
    }

    /**
     * This is the only method in this class that passes false rather than true as ApiSubscriber's
     * second argument.
     */
    public static void loadGift(BaseActivity activity, GiftCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getRegisterGiftList()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<GiftEntity>>(activity, false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<GiftEntity> slide) {
                        callback.onResult(slide);
                    }
                }));
    }

    /**
     * Same shape as loadGift, but it reads getRegisterGiftImage and types the result as
     * NewUserGiftEntity.
     */
    public static void loadNewUserGift(BaseActivity activity, NewUserGiftCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getRegisterGiftImage()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<NewUserGiftEntity>>(activity, true) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<NewUserGiftEntity> slide) {
                        callback.onResult(slide);
                    }
                }));

    }
}
