/*
 * Starts an asynchronous Alibaba OSS put of one local file, with CRC64 checking and progress
 * logging. Inputs are checked synchronously and throw to the caller before any network work
 * starts. The outcome arrives later through the SDK callback, where onComp runs first in both
 * cases. Only on success does returnImgUrl receive fileDomain and objectName joined by a slash.
 * Failures are logged and shown as toasts.
 */
package com.pellavia.yinji.aliupload.upload

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.ToastUtil
import java.io.File

object OssPutObjectHelper {

    @JvmStatic
    fun putObject(
        oss: OSSClient,
        fileDomain: String,
        bucket: String,
        objectName: String,
        localFile: String,
        returnImgUrl: (String) -> Unit,
        onComp: () -> Unit
    ) {
        // Start time used for the cost log in onSuccess, e.g. 2500 ms elapsed logs 2.5.
        val start = System.currentTimeMillis()
        OSSLog.logDebug("upload start")
        // These throws reach the caller synchronously, before onComp could ever run, so the caller
        // must handle completion itself.
        if (objectName == "") {
            throw Exception("fileSts == null")
        }
        val file = File(localFile)
        if (!file.exists()) {
            throw Exception("file不存在")
        }
        OSSLog.logDebug("create PutObjectRequest ")
        val request = PutObjectRequest(bucket, objectName, localFile)
        // Asks the SDK to verify the upload with a CRC64 checksum.
        request.setCRC64(OSSRequest.CRC64Config.YES)
        request.progressCallback = OSSProgressCallback<PutObjectRequest> { putObjectRequest, currentSize, totalSize ->
            OssPutObjectHelper.logProgress(
                putObjectRequest,
                currentSize,
                totalSize
            )
        }

        // asyncPutObject returns at once, so putObject returns before the upload finishes.
        oss.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest,
                    result: PutObjectResult
                ) {
                    LogUtils.a("PutObject", "onSuccess:")
                    OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - start) / 1000f)
                    LogUtils.a(
                        "PutObject", """
                                成功Bucket: $bucket
                                Object: ${request.objectKey}
                                ETag: ${result.eTag}
                                RequestId: ${result.requestId}
                                ${oss.presignPublicObjectURL(bucket, objectName)}
                                """.trimIndent()
                    )
                    // Completion is signalled before the URL is delivered, e.g. fileDomain "cdn"
                    // and objectName "img/a.png" give "cdn/img/a.png".
                    onComp()
                    returnImgUrl("$fileDomain/$objectName")
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    onComp()
                    clientExcepion?.printStackTrace()
                    // With a null client exception this logs the string "null"; the toast below is
                    // guarded instead.
                    Log.i("OssService", clientExcepion.toString())
                    if (clientExcepion != null) ToastUtil.showToast("Client：" + clientExcepion.toString())

                    if (serviceException != null) {
                        Log.i("PutObject", "失败Bucket: $serviceException")
                        ToastUtil.showToast("服务：" + serviceException.toString())
                    }
                }
            })
    }

    /**
     * Multiplying before dividing keeps integer precision, e.g. 512 of 2048 bytes gives 51200 /
     * 2048 = 25.
     */
    private fun logProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        val progress = 100 * currentSize / totalSize
    }
}
