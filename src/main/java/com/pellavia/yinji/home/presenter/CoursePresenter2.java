/*
 * Runs two search-related requests, a course search and a hot-query recommendation lookup, and
 * each delivers its outcome through its own single-method callback. Both follow one pattern: build
 * ApiService from RetrofitClient, compose SuccessCheckTransformer, subscribe with an ApiSubscriber
 * registered on the activity, and report null on error.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.home.moudle.QueryRecommendEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import api.ApiService;

import java.util.HashMap;

public class CoursePresenter2 {
    public interface CourseCallback {
        void onResult(BaseEntity<CourseEntity> entity);
    }

    public interface RecommendCallback {
        void onResult(BaseEntity<QueryRecommendEntity> entity);
    }

    /**
     * The options map is passed unchanged to searchCourses. The callback gets the entity on
     * success, or null after the base error handling has run.
     */
    public static void loadCourses(final BaseActivity activity, HashMap options, final CourseCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).searchCourses(options).compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(activity, true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onResult(null);
            }

            @Override
            public void onNext(BaseEntity<CourseEntity> entity) {
                callback.onResult(entity);
            }
        }));
    }

    /**
     * Same flow as loadCourses, but it calls getHotQueries and constructs ApiSubscriber with false
     * instead of true. A null entity in the callback signals failure.
     */
    public static void loadRecommendations(final BaseActivity activity, HashMap options, final RecommendCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getHotQueries(options).compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<QueryRecommendEntity>>(activity, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onResult(null);
            }

            @Override
            public void onNext(BaseEntity<QueryRecommendEntity> entity) {
                callback.onResult(entity);
            }
        }));
    }
}
