/*
 * Fetches the group list for one course and hands the parsed response to a callback.
 * loadCourseGroup builds an id-keyed path and gets an ApiService from the RetrofitClient
 * singleton. It composes the stream with SuccessCheckTransformer and registers the subscription
 * with the activity.
 */
package com.pellavia.yinji.mine.presenter;

import api2.ApiService;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.GroupEntity;

public class CourseGroupApi {

    public interface CourseGroupCallback {
        void onResult(BaseEntity<GroupEntity.ListBean> response);
    }

    public static void loadCourseGroup(BaseActivity activity, String courseId, CourseGroupCallback callback) {
        // courseId is appended as given, so "42" yields
        // "/api/v2/social_group/course_group?courseId=42" and a null id yields the text
        // "courseId=null".
        String url = "/api/v2/social_group/course_group?courseId=" + courseId;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getGroupList(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<GroupEntity.ListBean>>(activity, false) {
                    // This is the only place the callback runs. onError is not overridden, so a
                    // failed request never reaches the caller.
                    @Override
                    public void onNext(BaseEntity<GroupEntity.ListBean> shareEntityBaseEntity) {
                        callback.onResult(shareEntityBaseEntity);
                    }
                }));
    }
}
