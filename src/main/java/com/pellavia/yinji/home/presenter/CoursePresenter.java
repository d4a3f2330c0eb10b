/*
 * Two course loaders with different failure rules. loadCourses fetches recommended courses,
 * reports fresh data with isFromCache false and writes it to the "course" cache; on error it
 * reports the cached copy with isFromCache true and stays silent when no copy exists. loadCourse
 * fetches the course recommend list with no cache and reports null on error, so its callback hears
 * back on both success and failure.
 */
package com.pellavia.yinji.home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.utils.CacheManager;

import app.api.ApiService;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CoursePresenter {
    public interface CourseCallback {
        void onResult(BaseEntity<CourseEntity> result);
    }
    public interface CourseListCallback {
        void onResult(boolean isFromCache, BaseEntity<CourseEntity> result);
    }
    public static void loadCourses(BaseActivity activity, HashMap params, CourseListCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getRecommendedCourses(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(activity, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String s = CacheManager.getInstance().getString("course");
                        // If there is no cached copy there is no callback at all, so callers must
                        // not wait for a result after a failure.
                        if (s != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseEntity<CourseEntity>>() {
                            }.getType();
                            BaseEntity<CourseEntity> courseEntity = gson.fromJson(s, type);
                            callback.onResult(true, courseEntity);
                        }

                    }

                    @Override
                    public void onNext(BaseEntity<CourseEntity> result) {
                        callback.onResult(false, result);
                        // If result were null, Gson would write the text null, which reads back as
                        // null, so a later cache hit would deliver a null entity with isFromCache
                        // true.
                        CacheManager.getInstance().putString("course", new Gson().toJson(result));
                    }
                }));
    }
    public static void loadCourse(BaseActivity activity, HashMap params, CourseCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getCourseRecommendList(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures reach the callback as null after the default error handling,
                        // unlike in loadCourses.
                        callback.onResult(null);
                    }

                    @Override
                    public void onNext(BaseEntity<CourseEntity> result) {
                        super.onNext(result);
                        callback.onResult(result);
                    }
                }));
    }
}
