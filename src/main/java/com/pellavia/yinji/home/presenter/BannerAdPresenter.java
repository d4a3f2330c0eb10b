/*
 * Loads banner ads with a cached fallback. A successful, non-null response goes to the callback
 * and is then stored as JSON under the cache key "banner"; on error, that cached JSON is parsed
 * back and delivered instead. When neither the network nor the cache yields data, a non-cancelable
 * retry dialog is shown, and its positive button starts the whole load again through loadBanner,
 * which only forwards to fetchBanner.
 */
package com.pellavia.yinji.home.presenter;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.BannerAdEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.utils.CacheManager;
import com.pellavia.yinji.widget.CustomDialog;

import app.api.ApiService;

import java.lang.reflect.Type;
import java.util.Map;

public class BannerAdPresenter {
    public interface BannerAdCallback {
        void onResult(BaseEntity<BannerAdEntity> result);
    }
    public static void loadBanner(BaseActivity activity, Map<String, Object> params, BannerAdCallback callback) {
        fetchBanner(activity, params, callback);
    }
    private static void fetchBanner(BaseActivity activity, Map<String, Object> params, BannerAdCallback callback) {
        // The dialog is built before the request on every call, so each retry creates a fresh
        // dialog and a fresh subscription; the negative button's listener has an empty body.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("网络状态不佳")
                .setMessage("网络请求失败，请重试")
                .setPositiveButton("重新请求", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadBanner(activity, params, callback);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.setCancelable(false);
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getBannerAds(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<BannerAdEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the fallback, so the default error handling
                        // happens even when cached data is then delivered.
                        super.onError(e);
                        String s = CacheManager.getInstance().getString("banner");
                        if (s != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseEntity<BannerAdEntity>>() {
                            }.getType();
                            BaseEntity<BannerAdEntity> categoryEntity = gson.fromJson(s, type);
                            callback.onResult(categoryEntity);
                        } else {
                            // The callback gets null before the dialog shows, so callers must
                            // accept a null result.
                            callback.onResult(null);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<BannerAdEntity> result) {
                        if (result != null) {
                            callback.onResult(result);
                            // The cache is written only after the callback returns, so an
                            // exception thrown by the callback leaves the previous cached copy in
                            // place.
                            CacheManager.getInstance().putString("banner", new Gson().toJson(result));
                        } else {
                            // A null result skips the callback and only shows the retry dialog.
                            dialog.show();
                        }
                    }
                }));
    }
}
