/*
 * Loads course lists, the calendar and live lessons. Each of these is a static method that builds
 * api3.ApiService from RetrofitClient, passes the reply through SuccessCheckTransformer, registers
 * the subscription on the activity and forwards the result from onNext to a callback.
 * loadDashboard is the only instance method. It zips three requests, lets CombinedResult copy the
 * three replies into this presenter's fields, then reads those fields back in onNext. Because of
 * that shared state, an instance is needed first, for example from newInstance, and each call
 * overwrites what the previous one stored.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.AllCourseCountEntity;
import com.pellavia.yinji.video.moudle.CalendarEntity;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.moudle.TotalHoursEntity;

import java.util.HashMap;

import api3.ApiService;
import rx.Observable;
import rx.functions.Func3;

public class CoursePresenter {

    public interface CourseCallback {
        void onResult(BaseEntity<CourseEntity> entity);
    }

    public interface CalendarCallback {
        void onResult(BaseEntity<CalendarEntity> entity);
    }

    public interface LiveCourseCallback {
        void onResult(BaseEntity<LiveCourseEntity> entity);
    }

    public interface CombinedCallback {
        void onResult(BaseEntity<LiveCourseEntity> liveCourse,
                      BaseEntity<AllCourseCountEntity> allCourseCount,
                      BaseEntity<TotalHoursEntity> totalHours);
    }

    /**
     * These three fields are written only by the CombinedResult constructor and read only in
     * loadDashboard's onNext. They stay null until a zip has emitted.
     */
    private BaseEntity<LiveCourseEntity> liveCourseData;
    private BaseEntity<AllCourseCountEntity> allCourseCountData;
    private BaseEntity<TotalHoursEntity> totalHoursData;

    /**
     * A static factory is provided because loadDashboard is the only non-static method and it
     * depends on per-instance fields.
     */
    public static CoursePresenter newInstance() {
        return new CoursePresenter();
    }

    /**
     * getCourses, getMyFreeCourses and searchCourses all use CourseCallback and a true subscriber
     * flag. They differ only in the ApiService call: getMyCourses, getFreeCourses and
     * getPrivateCourses respectively.
     */
    public static void getCourses(BaseActivity activity, HashMap params, final CourseCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyCourses(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<CourseEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * getCalendar, like getLiveCourses, builds its ApiSubscriber with false, where the course-list
     * methods pass true.
     */
    public static void getCalendar(BaseActivity activity, HashMap params, final CalendarCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getCalendar(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CalendarEntity>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<CalendarEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getMyFreeCourses(BaseActivity activity, HashMap params, final CourseCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getFreeCourses(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<CourseEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * getLiveCourses calls getMyLessons, while getOnlineLiveCourses calls getTodayLessons. Both
     * deliver LiveCourseEntity, but through two separately declared callback interfaces.
     */
    public static void getLiveCourses(BaseActivity activity, HashMap params, final LiveCourseCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getMyLessons(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<LiveCourseEntity>>(activity,false) {
                    @Override
                    public void onNext(BaseEntity<LiveCourseEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void searchCourses(BaseActivity activity, HashMap params, final CourseCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getPrivateCourses(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<CourseEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * LiveCallback has the same shape as LiveCourseCallback but is a distinct type, so an
     * implementation of one cannot be passed where the other is expected.
     */
    public interface LiveCallback {
        void onResult(BaseEntity<LiveCourseEntity> entity);
    }

    public static void getOnlineLiveCourses(BaseActivity activity, HashMap params, final LiveCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getTodayLessons(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<LiveCourseEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<LiveCourseEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * Requests today's lessons, the owned-course count and total hours together. Observable.zip
     * emits once all three have produced a value and errors as soon as any one errors. As a
     * result, the callback receives either the three replies or three nulls.
     */
    public void loadDashboard(BaseActivity activity, CombinedCallback callback) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);

        HashMap<String, Object> params = new HashMap<>();
        // The paging is fixed: page 1, 20 items, with countTotal set to 1.
        params.put("countTotal", 1);
        params.put("length", 20);
        params.put("page", 1);

        activity.addSubscription(Observable.zip(
                apiService.getTodayLessons(params).compose(SuccessCheckTransformer.create()),
                apiService.getOwnedCourseCount().compose(SuccessCheckTransformer.create()),
                apiService.getTotalHours().compose(SuccessCheckTransformer.create()),
                new Func3<BaseEntity<LiveCourseEntity>, BaseEntity<AllCourseCountEntity>, BaseEntity<TotalHoursEntity>, Object>() {
                    @Override
                    public Object call(BaseEntity<LiveCourseEntity> liveEntity, BaseEntity<AllCourseCountEntity> countEntity, BaseEntity<TotalHoursEntity> hoursEntity) {
                        return new CombinedResult(liveEntity, countEntity, hoursEntity);
                    }
                }
        ).subscribe(new ApiSubscriber<Object>(activity,true) {
            @Override
            public void onError(Throwable throwable) {
                // ApiSubscriber's own error handling runs first, and then the callback is told of
                // the failure with three nulls.
                super.onError(throwable);
                callback.onResult(null, null, null);
            }

            @Override
            public void onNext(Object result) {
                // This reads the fields rather than result. That works because the CombinedResult
                // constructor ran inside the zip function before onNext was called.
                callback.onResult(liveCourseData, allCourseCountData, totalHoursData);
            }
        }));
    }

    // Stores the zipped responses in the presenter's fields
    class CombinedResult {
        /**
         * Assigning the outer presenter's fields needs an enclosing instance, which is why
         * CombinedResult is a non-static inner class.
         */
        CombinedResult(BaseEntity<LiveCourseEntity> liveEntity, BaseEntity<AllCourseCountEntity> countEntity, BaseEntity<TotalHoursEntity> hoursEntity) {
            liveCourseData = liveEntity;
            allCourseCountData = countEntity;
            totalHoursData = hoursEntity;
        }
    }
}
