/*
 * Changes whether a course is hidden, by two routes. setHideStatus sends a caller-built map to a
 * hide_status path through api3.ApiService.putData. setCourseHidden builds a one-key map and sends
 * it through com.pellavia.yinji.new_base.ApiService.updateCourseHideStatus. Both routes pass
 * replies through SuccessCheckTransformer, register on the activity and forward the BaseEntity to
 * a HideCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import java.util.HashMap;

import api3.ApiService;

public class CourseHidePresenter {

    public interface HideCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public static void setHideStatus(BaseActivity activity, String courseId, HashMap params, final HideCallback callback) {
        // courseId goes into the query string and params into the JSON body. For example, courseId
        // "9" targets /api/v2/course/hide_status?id=9.
        String url = "/api/v2/course/hide_status?id=" + courseId;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .putData(url, JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void setCourseHidden(BaseActivity activity, String id, boolean hide, final HideCallback callback) {
        // The body always holds the single key hide with a boolean, and the id goes to
        // updateCourseHideStatus as a separate argument rather than in the map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("hide", hide);
        // This route builds the new_base ApiService interface instead of api3's, so the endpoint
        // path is defined there, not in this file.
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(com.pellavia.yinji.new_base.ApiService.class)
                .updateCourseHideStatus(id, JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
