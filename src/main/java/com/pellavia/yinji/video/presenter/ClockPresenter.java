/*
 * Reads clock sections and records a clock entry, both through ApiService from the RetrofitClient
 * singleton with replies passed through SuccessCheckTransformer. loadClocks reports back through
 * ClocksCallback, while submitClock takes no callback, so its caller learns nothing of the
 * outcome. Unlike most presenters in this package, both subscribers are built with false as the
 * second ApiSubscriber argument.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.ClocksEntity;

import java.util.HashMap;

import api3.ApiService;

public class ClockPresenter {

    public interface ClocksCallback {
        void onResult(BaseEntity<ClocksEntity> clocks);
    }

    /**
     * params goes to getClockSections as a map, while submitClock first converts its map into a
     * JSON body.
     */
    public static void loadClocks(BaseActivity activity, HashMap params, final ClocksCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getClockSections(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ClocksEntity>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<ClocksEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * The map is serialised by JsonRequestBodies.jsonBodyFromMap for recordClock, and there is no
     * callback parameter to pass the server's reply on to.
     */
    public static void submitClock(BaseActivity activity, HashMap params) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .recordClock(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        // Intentionally empty - clock submission result is not processed
                    }
                }));
    }
}
