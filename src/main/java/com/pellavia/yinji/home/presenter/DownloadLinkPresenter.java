/*
 * Requests the playback download link for one lesson from the api3 ApiService and forwards a
 * successful response to the callback, which is invoked only from onNext.
 */
package com.pellavia.yinji.home.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.DownloadInfoEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api3.ApiService;

public class DownloadLinkPresenter {
    public interface DownloadLinkCallback {
        void onResult(BaseEntity<DownloadInfoEntity> result);
    }
    public static void loadDownloadLink(BaseActivity activity, String lessonId, DownloadLinkCallback callback) {
        // The lesson id is appended as the id query parameter of a full path; for example, a
        // lessonId of 42 gives /api/v2/course/lesson/playback_download_link?id=42.
        String path = "/api/v2/course/lesson/playback_download_link?id=" + lessonId;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getDownloadInfo(path)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<DownloadInfoEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<DownloadInfoEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
