/*
 * Uploads local files either through the injected CommonAction uploader or, for feedback images,
 * directly to presigned PUT URLs. The feedback path runs on an io thread and handles each file in
 * turn. For each file it asks the API for a presigned entity, PUTs the file bytes to that entity's
 * signedUrl with the returned headers, and records the uploaded URL with the local path. The
 * collected list reaches the caller's callback on the main thread. Any failure aborts the batch,
 * so the callback gets either every file or nothing. The general upload path first fetches STS
 * data through the uploader. It then hands off to the uploader with a per-file OssUploadTask or to
 * the uploader's own file upload.
 */
package com.pellavia.yinji.aliupload

import api2.ApiService
import com.pellavia.yinji.aliupload.upload.OssUploadTask
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.mine.moudle.OssPresignedEntity
import com.pellavia.yinji.new_ui.CommonAction
import model.FileItem
import model.StringPair
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Singleton
class AliUploadManager @Inject constructor() {
    /**
     * Injected by setter; every use goes through a safe call, so while it is null, upload and
     * startUpload do nothing and never invoke the callback.
     */
    @set:Inject
    var uploader: CommonAction? = null

    // spaces are encoded as %20 instead of '+'
    private fun encodeFileName(fileName: String): String {
        // URLEncoder does form encoding, turning spaces into '+'. A literal '+' was already
        // encoded as %2B, so the replace only touches spaces, e.g. "a b+c.png" -> "a+b%2Bc.png" ->
        // "a%20b%2Bc.png".
        return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
    }

    /**
     * Blocks the calling thread on the API call via toBlocking().first(), so it must run off the
     * main thread. It throws ApiException with the server code when the response fails, and with
     * -1 when there is no data or no signedUrl, so callers only ever get an entity with a
     * signedUrl.
     */
    private fun requestPresignedUrl(
        apiService: ApiService,
        directory: String,
        file: File
    ): OssPresignedEntity {
        val body = HashMap<String?, Any?>()
        body["directory"] = directory
        body["filename"] = encodeFileName(file.name)
        val entity = apiService.requestOssPresigned(JsonRequestBodies.jsonBodyFromMap(body))
            .toBlocking().first()
        if (!entity.isSuccess) {
            throw ApiException(entity.code, "" + entity.message)
        }
        val data = entity.getObjectData(
            OssPresignedEntity::class.java
        )
        if (data == null || data.signedUrl.isNullOrEmpty()) {
            throw ApiException(-1, "获取上传地址失败")
        }
        return data
    }

    /**
     * Takes the first non-empty value among url, fileUrl and downloadUrl, in that order.
     * downloadUrl is returned unchecked, so the result may still be null or empty, which
     * uploadFilesSync rejects.
     */
    private fun pickUploadUrl(entity: OssPresignedEntity): String? {
        if (!entity.url.isNullOrEmpty()) {
            return entity.url
        }
        if (!entity.fileUrl.isNullOrEmpty()) {
            return entity.fileUrl
        }
        return entity.downloadUrl
    }

    private fun uploadFilesSync(
        apiService: ApiService,
        directory: String,
        files: List<File>,
        uploadFailMessage: String,
        emptyUrlMessage: String
    ): MutableList<StringPair> {
        // Files go one after another, so results keep the input order. The first failure throws
        // and drops pairs already collected, although the earlier files stay uploaded.
        val uploadResults: MutableList<StringPair> = ArrayList<StringPair>(files.size)
        for (file in files) {
            val entity = requestPresignedUrl(apiService, directory, file)
            putFileToOss(file, entity, uploadFailMessage)
            val uploadedUrl = pickUploadUrl(entity)
            if (uploadedUrl.isNullOrEmpty()) {
                throw ApiException(-1, emptyUrlMessage)
            }
            val pair = StringPair()
            // value holds the local absolute path and key the remote URL.
            pair.value = file.absolutePath
            pair.key = uploadedUrl
            uploadResults.add(pair)
        }
        return uploadResults
    }

    private fun putFileToOss(file: File, entity: OssPresignedEntity, uploadFailMessage: String) {
        // The body has a null media type, so any Content-Type header must come from
        // entity.headers.
        val requestBody = RequestBody.create(null, file)
        val requestBuilder = Request.Builder().url(entity.signedUrl).put(requestBody)
        val headers = entity.headers
        if (headers != null) {
            for (entry in headers.entries) {
                requestBuilder.addHeader(entry.key, entry.value)
            }
        }
        val client = OkHttpClient()
        // execute is synchronous, and use closes the response on success and on throw. A non-2xx
        // status becomes an ApiException carrying the HTTP code and the caller's message.
        client.newCall(requestBuilder.build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw ApiException(response.code(), uploadFailMessage)
            }
        }
    }

    /**
     * An item with selected == true goes to uploadWithData with a fresh OssUploadTask. Otherwise
     * data.files goes to uploadFiles; when files is null, nothing happens and returnImgData is
     * never called.
     */
    private fun startUpload(activity: BaseActivity, data: FileItem, returnImgData: (List<StringPair>) -> Unit) {
        val item = data.item
        if (item != null && item.selected == true) {
            uploader?.uploadWithData(activity, OssUploadTask(), data, returnImgData)
        } else {
            val files = data.files
            if (files != null) uploader?.uploadFiles(activity, files, returnImgData)
        }
    }

    private fun uploadFiles(
        activity: BaseActivity,
        directory: String,
        files: List<File>,
        uploadFailMessage: String,
        emptyUrlMessage: String,
        returnImgData: (List<StringPair>) -> Unit
    ) {
        // An empty list short-circuits: the callback gets an empty list synchronously on the
        // caller's thread, with no network call.
        if (files.isEmpty()) {
            returnImgData(emptyList())
            return
        }
        val apiService = RetrofitClient.getInstance().createService<ApiService>(
            ApiService::class.java
        )
        // The subscription is registered with the activity. Work runs in uploadInBackground on the
        // io scheduler, and the result is delivered on the main thread.
        activity.addSubscription(
            Observable.create<List<StringPair>> { subscriber ->
                uploadInBackground(
                    apiService,
                    directory,
                    files,
                    uploadFailMessage,
                    emptyUrlMessage,
                    subscriber
                )
            }
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<List<StringPair>>(activity, true) {
                    // Only onNext is overridden, so on failure ApiSubscriber's own error handling
                    // runs and returnImgData is not called.
                    override fun onNext(stringPairs: List<StringPair>) {
                        returnImgData(stringPairs)
                    }
                })
        )
    }

    fun upload(
        activity: BaseActivity,
        files: List<File>,
        returnImgData: (List<StringPair>) -> Unit
    ) {
        // The files are uploaded only once getFilesSts calls back; its argument becomes the
        // FileItem's item that startUpload inspects.
        uploader?.getFilesSts {
            val data = FileItem()
            data.item = it
            data.files = files
            startUpload(activity, data, returnImgData)
        }
    }

    fun uploadFeedbackImages(
        activity: BaseActivity,
        files: List<File>,
        returnImgData: (List<StringPair>) -> Unit
    ) {
        uploadFiles(
            activity,
            FEEDBACK_DIRECTORY,
            files,
            "上传反馈图片失败",
            "反馈图片地址为空",
            returnImgData
        )
    }

    private fun uploadInBackground(
        apiService: ApiService,
        directory: String,
        files: List<File>,
        uploadFailMessage: String,
        emptyUrlMessage: String,
        subscriber: Subscriber<in List<StringPair>>
    ) {
        try {
            val uploadResults = uploadFilesSync(
                apiService,
                directory,
                files,
                uploadFailMessage,
                emptyUrlMessage
            )
            // Emits nothing once the subscriber has unsubscribed; otherwise it emits the single
            // list and completes. Any Throwable, including ApiException, is routed to onError.
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(uploadResults)
                subscriber.onCompleted()
            }
        } catch (e: Throwable) {
            if (!subscriber.isUnsubscribed) {
                subscriber.onError(e)
            }
        }
    }

    companion object {
        /**
         * Directory sent with each presign request for feedback images.
         */
        private const val FEEDBACK_DIRECTORY = "feedbacks"
    }
}
