package com.pellavia.yinji.new_utils.http;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.new_base.ApiService;
import com.pellavia.yinji.new_beans.CourseCalendarEntity;

/**
 * The user's live-course calendar (/api/v2/live/calendar), which the calendar sync writes into the
 * system calendar.
 */
public class CourseCalendarApi {

    public interface CourseCalendarCallback {
        void onResult(BaseEntity<CourseCalendarEntity> result);

        void onError();
    }

    /**
     * No loading dialog: the sync runs in the background. A failed request calls onError after
     * ApiSubscriber has reported it.
     */
    public static void fetchCourseCalendar(BaseActivity activity, CourseCalendarCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getLiveCalendar()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseCalendarEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<CourseCalendarEntity> entity) {
                        callback.onResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError();
                    }
                }));
    }
}
