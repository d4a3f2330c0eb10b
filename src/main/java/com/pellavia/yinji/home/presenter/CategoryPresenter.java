/*
 * Loads the category list by the same network-then-cache pattern as the banner loader, under the
 * cache key "category". Non-null responses reach the callback and are saved as JSON, errors fall
 * back to the saved JSON, and a non-cancelable retry dialog appears when no data can be delivered.
 * A retry calls loadCategories again with the same callback, and the request itself takes no
 * parameters.
 */
package com.pellavia.yinji.home.presenter;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CategoryEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.utils.CacheManager;
import com.pellavia.yinji.widget.CustomDialog;

import app.api.ApiService;

import java.lang.reflect.Type;

public class CategoryPresenter {
    public interface CategoryCallback {
        void onResult(BaseEntity<CategoryEntity> result);
    }
    public static void loadCategories(BaseActivity activity, CategoryCallback callback) {
        // A new dialog is created on each call, even when the request succeeds and the dialog is
        // never shown.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("网络状态不佳")
                .setMessage("网络请求失败，请重试")
                .setPositiveButton("重新请求", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadCategories(activity, callback);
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
                .getCategories()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CategoryEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        // ApiSubscriber's default error handling runs first; the fallback then
                        // chooses between cached data and the retry dialog.
                        super.onError(e);
                        String s = CacheManager.getInstance().getString("category");
                        if (s != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseEntity<CategoryEntity>>() {
                            }.getType();
                            // Gson needs the generic type captured by TypeToken to rebuild
                            // BaseEntity<CategoryEntity>; a class literal alone would lose the
                            // type argument.
                            BaseEntity<CategoryEntity> categoryEntity = gson.fromJson(s, type);
                            callback.onResult(categoryEntity);
                        } else {
                            // With no cached copy, the callback receives null and the dialog
                            // appears; a first launch with no network takes this path.
                            callback.onResult(null);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<CategoryEntity> result) {
                        if (result != null) {
                            callback.onResult(result);
                            // Stored only after the callback has run, so each success replaces the
                            // fallback used at the next failure.
                            CacheManager.getInstance().putString("category", new Gson().toJson(result));
                        } else {
                            dialog.show();
                        }
                    }
                }));
    }
}
