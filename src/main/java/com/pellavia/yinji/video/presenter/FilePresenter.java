/*
 * Fetches course documents and virtual packs: document search, pack-course lists, a pack's
 * documents, a course's packs, a lesson's documents and gift documents, plus a course's expiry
 * time. Each static method builds an ApiService from RetrofitClient, passes the reply through
 * SuccessCheckTransformer and registers the subscription on the activity. All but getExpiredTime
 * forward the result to a callback from onNext. getExpiredTime uses app.api.ApiService, unwraps
 * the entity itself, formats its expiry as text, and shows a toast instead of calling back when no
 * entity comes out.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.video.moudle.FileDetailsEntity;
import com.pellavia.yinji.video.moudle.FilesEntity;
import com.pellavia.yinji.video.moudle.MessageFileDetailsEntity;

import java.util.HashMap;

import api3.ApiService;

public class FilePresenter {

    /**
     * FileDetailsCallback is shared by getDocumentSearch and getVirtualPackDocuments, whose
     * replies are both FileDetailsEntity.
     */
    public interface FileDetailsCallback {
        void onResult(BaseEntity<FileDetailsEntity> result);
    }

    /**
     * VirtualPacksCallback and VirtualPackCoursesCallback both carry FilesEntity. getVirtualPacks
     * uses the first and getVirtualPackCourses the second.
     */
    public interface VirtualPacksCallback {
        void onResult(BaseEntity<FilesEntity> result);
    }

    /**
     * ListCallback carries the nested FileDetailsEntity.ListBean type that getSectionFileDetails
     * returns.
     */
    public interface ListCallback {
        void onResult(BaseEntity<FileDetailsEntity.ListBean> result);
    }

    public interface VirtualPackCoursesCallback {
        void onResult(BaseEntity<FilesEntity> result);
    }

    public interface MessageFilesCallback {
        void onResult(BaseEntity<MessageFileDetailsEntity> result);
    }

    /**
     * This method and getVirtualPackCourses pass a fixed path plus the caller's map. The other
     * methods here concatenate an id into the path.
     */
    public static void getDocumentSearch(BaseActivity activity, HashMap params, final FileDetailsCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getFileDetails("/api/v2/course/document_search", params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<FileDetailsEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<FileDetailsEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getVirtualPackCourses(BaseActivity activity, HashMap params, final VirtualPackCoursesCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getFileList("/api/v2/course/my_virtual_pack_course_list", params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<FilesEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<FilesEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getVirtualPackDocuments(BaseActivity activity, String courseId, HashMap params, final FileDetailsCallback callback) {
        // courseId is sent as giftPackId. For example, "12" gives
        // virtual_pack_document_list?giftPackId=12, and the caller's params map goes to
        // getFileInfo with the path.
        String url = "/api/v2/course/virtual_pack_document_list?giftPackId=" + courseId;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getFileInfo(url, params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<FileDetailsEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<FileDetailsEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getVirtualPacks(BaseActivity activity, String sid, HashMap params, final VirtualPacksCallback callback) {
        // sid becomes the id query value. For example, "3" gives virtual_pack_list?id=3, and
        // params goes to getFiles with the path.
        String url = "/api/v2/course/virtual_pack_list?id=" + sid;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getFiles(url, params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<FilesEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<FilesEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getSectionFileDetails(BaseActivity activity, String sectionId, final ListCallback callback) {
        // The map is built here with the single key sectionId, so callers supply only the id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sectionId", sectionId);
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getLessonDocuments(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<FileDetailsEntity.ListBean>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<FileDetailsEntity.ListBean> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * params goes to getGiftDocuments unchanged, and the reply is typed as
     * MessageFileDetailsEntity.
     */
    public static void getMessageFiles(BaseActivity activity, HashMap params, final MessageFilesCallback callback) {
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getGiftDocuments(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<MessageFileDetailsEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<MessageFileDetailsEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * The callback receives the expiry already formatted as text, not the raw entity.
     */
    public interface ExpiredTimeCallback {
        void onCallback(String data);
    }

    /**
     * Uses app.api.ApiService rather than ApiService, and reads the expiry from the course sell_detail
     * response.
     */
    public static void getExpiredTime(BaseActivity activity, String id, final ExpiredTimeCallback callback) {
        String url = "/api/v2/course/sell_detail?id=" + id;
        activity.addSubscription(RetrofitClient.getInstance()
                .createService(app.api.ApiService.class)
                .getNewCourseDetail(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<NewCourseDetailEntity>>(activity,true) {
                    @Override
                    public void onNext(BaseEntity<NewCourseDetailEntity> result) {
                        // getObjectData extracts the payload as NewCourseDetailEntity. When that
                        // yields null, the callback is skipped entirely.
                        NewCourseDetailEntity entity = result.getObjectData(NewCourseDetailEntity.class);
                        if (entity != null) {
                            // The expiry value is rendered by DateUtils2 with the pattern
                            // year-month-day hour:minute:second before it is handed over.
                            String time = DateUtils2.formatDate(entity.getExpiredTime(), "yyyy-MM-dd HH:mm:ss");
                            callback.onCallback(time);
                        } else {
                            // On a null entity the user sees a toast and the callback never runs,
                            // so callers should not depend on a reply.
                            ToastUtil.showToast("查询不到过期时间");
                        }
                    }
                }));
    }
}
