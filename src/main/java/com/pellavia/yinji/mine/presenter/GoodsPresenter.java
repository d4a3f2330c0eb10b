package com.pellavia.yinji.mine.presenter;

import api2.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.GoodsEntity;

import java.util.HashMap;

/**
 * Static helper for the goods request. The subscription is registered with the given activity.
 */
public class GoodsPresenter {
    /**
     * The map is handed to getGoods as is, not wrapped by JsonRequestBodies. The callback runs only
     * from onNext, so a failed request never reaches it.
     */
    public static void getGoods(BaseActivity activity, HashMap map, GoodsCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        activity.addSubscription(apiService
                .getGoods(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<GoodsEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<GoodsEntity> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    public interface GoodsCallback {
        void onResult(BaseEntity<GoodsEntity> entity);
    }
}
