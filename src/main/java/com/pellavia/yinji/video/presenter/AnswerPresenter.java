/*
 * Fetches the answer notices and the notice count for a lesson, each with one ApiService call
 * built from RetrofitClient and passed through SuccessCheckTransformer. Each method registers its
 * subscription on the activity. Each method's onNext forwards the parsed BaseEntity to that
 * method's own callback interface, so callers get no call on an error.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.video.moudle.AnsCountEntity;
import com.pellavia.yinji.video.moudle.AnsEntity;

import java.util.HashMap;

import api3.ApiService;

public class AnswerPresenter {

    public interface AnswerCallback {
        void onResult(BaseEntity<AnsEntity> result);
    }

    public interface AnswerCountCallback {
        void onResult(BaseEntity<AnsCountEntity> result);
    }

    /**
     * params goes to getNotices unchanged, and the reply is typed as AnsEntity for AnswerCallback.
     */
    public static void loadAnswers(BaseActivity activity, HashMap params, final AnswerCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class)
                .getNotices(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<AnsEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<AnsEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void loadNoticeCount(BaseActivity activity, String sectionId, final AnswerCountCallback callback) {
        // The full path is built here by concatenation. For example, sectionId "42" gives
        // /api/v2/course/lesson/notice_count?sectionId=42, and a null sectionId gives
        // sectionId=null.
        String params = "/api/v2/course/lesson/notice_count?sectionId=" + sectionId;
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getAnswerCount(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<AnsCountEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<AnsCountEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
