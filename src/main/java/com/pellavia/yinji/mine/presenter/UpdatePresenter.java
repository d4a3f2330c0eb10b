package com.pellavia.yinji.mine.presenter;

import api.ApiService;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiClient;
import com.pellavia.yinji.http.HttpSubscriber;
import com.pellavia.yinji.http.RequestBodyUtil;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.update.moudle.UpdataBean;

import java.util.HashMap;

public class UpdatePresenter {

    /**
     * The caller supplies no parameters. The body always holds just system = "Android".
     */
    public static void checkUpdate(BaseActivity activity, UpdateCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("system", "Android");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        activity.addSubscription(apiService
                .checkUpdate(RequestBodyUtil.toRequestBody(map))
                .R(RxSchedulers.applySchedulers())
                .z4(new HttpSubscriber<BaseEntity<UpdataBean>>(activity, false) {
                    // The HttpSubscriber here gets false, unlike most requests in these
                    // presenters. The callback runs only on success.
                    @Override
                    public void onNext(BaseEntity<UpdataBean> entity) {
                        callback.onResult(entity);
                    }
                }));
    }

    public interface UpdateCallback {
        void onResult(BaseEntity<UpdataBean> entity);
    }
}
