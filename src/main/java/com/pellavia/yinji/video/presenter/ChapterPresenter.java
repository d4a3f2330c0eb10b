/*
 * Loads a course's chapter list by building the chapter_list path with the course id and passing
 * it to ApiService.getChapters. The reply goes through SuccessCheckTransformer, the subscription
 * is registered on the activity, and onNext hands the BaseEntity to the ChapterCallback.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.ChaptersEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api3.ApiService;

public class ChapterPresenter {

    public interface ChapterCallback {
        void onResult(BaseEntity<ChaptersEntity> entity);
    }

    public static void getChapterList(BaseActivity activity, String id, final ChapterCallback callback) {
        // String concatenation turns id "7" into /api/v2/course/chapter_list?id=7, and a null id
        // into id=null.
        String params = "/api/v2/course/chapter_list?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getChapters(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ChaptersEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<ChaptersEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
