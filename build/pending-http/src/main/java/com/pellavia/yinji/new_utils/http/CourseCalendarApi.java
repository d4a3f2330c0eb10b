package com.pellavia.yinji.new_utils.http;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.new_base.ApiService;
import com.pellavia.yinji.new_beans.CourseCalendarEntity;

/**
 * Loads the user's live lesson calendar for syncing into the system calendar. onResult gets the
 * reply (its data is the list of lessons); onError follows any failure, after ApiSubscriber's own
 * handling.
 */
public class CourseCalendarApi {

    public interface CourseCalendarCallback {
        void onResult(BaseEntity<CourseCalendarEntity> result);

        void onError();
    }

    public static void fetchCourseCalendar(BaseActivity activity, CourseCalendarCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getLiveCalendar()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseCalendarEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<CourseCalendarEntity> result) {
                        super.onNext(result);
                        callback.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError();
                    }
                }));
    }
}
