/*
 * Turns a course section into a stored local download task. downloadPlayback or downloadRecord
 * checks the section id and platform. Then requestPlayback, which needs a BaseActivity, subscribes
 * to a request whose endpoint getPlayEntity picks by type. PlaybackCallback pulls the token from
 * the response, and if one is present, saveDownloadTask fills a DownloadTask, adds it to
 * DownloadDatabase and posts refresh events. The optional listener receives false on every
 * rejection or error path and true only after the task has been saved.
 */
package com.pellavia.yinji.new_manager

import android.content.Context
import android.text.TextUtils
import api3.ApiService
import bean.PlaceholderEventK
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.global.moudle.MessageEvent
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.download.DownLoadInfo
import com.pellavia.yinji.new_enum.DownloadFileType
import com.pellavia.yinji.new_enum.PlayPlatformType
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.video.download.manage.DownloadConfig
import com.pellavia.yinji.video.download.manage.DownloadTask
import com.pellavia.yinji.video.download.util.DownloadDatabase
import com.pellavia.yinji.video.moudle.PlayEntity
import org.greenrobot.eventbus.EventBus
import rx.Observable

/**
 * 课程回放、录制视频下载到本地
 */
class LessonDownloader {
    companion object Helper {
        /**
         * Queues a finished playback of the section. It differs from downloadRecord only in
         * passing QX_PLAYBACK as the type, which later selects the playback endpoint.
         */
        fun downloadPlayback(
            data: NSectionsData?,
            context: Context,
            videoDownLoadInfo: DownLoadInfo,
            listener: ((Boolean) -> Unit)? = null
        ) {
            // TextUtils.isEmpty treats null and "" alike, so a section without an id fails here
            // before any network call.
            if (data == null || TextUtils.isEmpty(data.id)) {
                ToastUtil.showToast("无法获取sectionId")
                listener?.invoke(false)
                return
            }
            // Only sections whose plateType equals the QX platform value are fetched, and every
            // other value ends with false.
            if (data.plateType == PlayPlatformType.QX_Platform.value) {
                requestPlayback(
                    data,
                    context,
                    DownloadFileType.QX_PLAYBACK.value,
                    videoDownLoadInfo,
                    listener
                )
            } else {
                ToastUtil.showToast("当前仅支持千学平台下载")
                listener?.invoke(false)
            }
        }

        /**
         * Mirrors downloadPlayback but passes QX_RECORD, so the record endpoint is queried
         * instead.
         */
        fun downloadRecord(
            data: NSectionsData?,
            context: Context,
            videoDownLoadInfo: DownLoadInfo,
            listener: ((Boolean) -> Unit)? = null
        ) {
            if (data == null || TextUtils.isEmpty(data.id)) {
                ToastUtil.showToast("无法获取sectionId")
                listener?.invoke(false)
                return
            }
            if (data.plateType == PlayPlatformType.QX_Platform.value) {
                requestPlayback(
                    data,
                    context,
                    DownloadFileType.QX_RECORD.value,
                    videoDownLoadInfo,
                    listener
                )
            } else {
                ToastUtil.showToast("当前仅支持千学平台下载")
                listener?.invoke(false)
            }
        }

        // 请求视频下载地址
        private fun requestPlayback(
            data: NSectionsData,
            context: Context,
            type: Int,
            videoDownLoadInfo: DownLoadInfo,
            listener: ((Boolean) -> Unit)? = null
        ) {
            // The safe cast turns a context that is not a BaseActivity into null, so such callers
            // get false instead of a ClassCastException, since addSubscription needs the activity
            // itself.
            val ctx = context as? BaseActivity
            if (ctx == null) {
                ToastUtil.showToast("下载上下文异常")
                listener?.invoke(false)
                return
            }
            // The response passes through SuccessCheckTransformer before PlaybackCallback sees it.
            // The original context is still handed on because saveDownloadTask reads preferences
            // from it.
            ctx.addSubscription(
                getPlayEntity(data.id, type).compose(SuccessCheckTransformer.create<BaseEntity<PlayEntity>>())
                    .subscribe(PlaybackCallback(ctx, listener, data, context, type, videoDownLoadInfo))
            )
        }

        private fun getPlayEntity(id: String, type: Int): Observable<BaseEntity<PlayEntity>> {
            // Only QX_RECORD picks the record endpoint via getVideoPlay, and any other type,
            // including QX_PLAYBACK, falls to getPlayStream. So for id 42, downloadRecord requests
            // /api/v2/course/lesson/record?id=42.
            return if (type == DownloadFileType.QX_RECORD.value) {
                // 录制视频
                RetrofitClient.getInstance().createService(ApiService::class.java)
                    .getVideoPlay("/api/v2/course/lesson/record?id=$id")
            } else {
                // 成品回放
                RetrofitClient.getInstance().createService(ApiService::class.java)
                    .getPlayStream("/api/v2/course/lesson/playback?id=$id")
            }
        }


        /**
         * Carries the section, type and download info through the asynchronous request so the save
         * step can run when the response arrives.
         */
        class PlaybackCallback(
            ctx: BaseActivity,
            private val listener: ((Boolean) -> Unit)? = null,
            private val data: NSectionsData,
            private val context: Context,
            private val type: Int,
            private val videoDownLoadInfo: DownLoadInfo,
        ) : ApiSubscriber<BaseEntity<PlayEntity>>(ctx, true) {
            override fun onError(e: Throwable?) {
                // super.onError runs its base handling before the caller is told the download
                // failed.
                super.onError(e)
                listener?.invoke(false)
            }

            override fun onNext(response: BaseEntity<PlayEntity>?) {
                super.onNext(response)
                val playEntity = response?.getObjectData(PlayEntity::class.java)
                // Each safe call yields null when the entity or any nested part is missing, and
                // isEmpty then rejects that null just like an empty token.
                val token = playEntity?.qx?.app?.token
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showToast("获取缓存参数失败")
                    listener?.invoke(false)
                    return
                }
                saveDownloadTask(
                    data,
                    context,
                    type,
                    videoDownLoadInfo,
                    token
                )
                // True is reported only after the task is stored and the refresh events have been
                // posted.
                listener?.invoke(true)
            }
        }

        private fun saveDownloadTask(
            data: NSectionsData,
            context: Context,
            type: Int,
            videoDownLoadInfo: DownLoadInfo,
            token: String?
        ) {
            val downloadTask = DownloadTask()
            // The task is tagged with the stored userId, or "" when none is saved, and the as
            // String cast expects a String value under that key.
            downloadTask.taskName =
                GenericPrefsHelper.getValue(context, "userId", "") as String
            downloadTask.type = type
            downloadTask.token = token
            downloadTask.filePath = DownloadConfig.downloadDir
            downloadTask.thumbnail = videoDownLoadInfo.courseName
            downloadTask.author = videoDownLoadInfo.courseId
            downloadTask.category = videoDownLoadInfo.appImageUrl
            downloadTask.message = videoDownLoadInfo.teacherName
            downloadTask.playUrl = videoDownLoadInfo.playbackExpird
            downloadTask.coverImage = data.name
            downloadTask.fileId = data.id
            // A missing teacher gives an empty name rather than null.
            downloadTask.fileName =
                if (data.teacher != null) data.teacher?.name else ""
            // 保存
            DownloadDatabase.addDownload(downloadTask)
            // 刷新数据
            PlaceholderEventK().post()
            // The events go out only after addDownload, so any subscriber that reads
            // DownloadDatabase on these events sees the new task.
            EventBus.getDefault()
                .post(
                    MessageEvent("download_data_refreshed")
                )

        }

    }
}
