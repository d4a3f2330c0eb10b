/*
 * Fetches share links with the given query parameters and passes a successful ShareLinkEntity
 * response to the callback, which is invoked only from onNext.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.ShareLinkEntity;

import app.api.ApiService;

import java.util.HashMap;

public class ShareLinkPresenter {
    public interface ShareLinkCallback {
        void onResult(BaseEntity<ShareLinkEntity> result);
    }
    /**
     * params goes to getShareLinks as it is, and its raw HashMap type means key and value types
     * are not checked at compile time.
     */
    public static void loadShareLink(BaseActivity activity, HashMap params, ShareLinkCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getShareLinks(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ShareLinkEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<ShareLinkEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
