/*
 * Uploads one FileItem to OSS using the STS fields in its item. It builds a client from date,
 * title, subtitle and remark, then puts the file into bucket code under url plus the file's name,
 * with tag as the domain of the returned URL. Exceptions thrown while checking inputs or starting
 * the put are caught.
 */
package com.pellavia.yinji.aliupload.upload

import android.util.Log
import com.pellavia.yinji.aliupload.OssClientFactory
import com.pellavia.yinji.utils.ThreadUtils
import com.pellavia.yinji.utils.ToastUtil
import model.FileItem

class OssUploadTask : OssUploadStrategy {
    override fun upload(uploadData: FileItem, returnImgUrl: (String) -> Unit, onComp: () -> Unit) {
        val fileSts = uploadData.item
        // name serves as the local path, while file only supplies the object-name suffix; both
        // must be non-null.
        val localFilePath = uploadData.name
        val file = uploadData.file
        try {
            if (fileSts == null) {
                throw Exception("fileSts == null")
            }

            if (localFilePath == null) {
                throw Exception("localFilePath == null")
            }
            if (file == null) {
                throw Exception("file == null")
            }
            val oss = OssClientFactory.createOssClient(
                fileSts.date,
                fileSts.title,
                fileSts.subtitle,
                fileSts.remark
            )
            if (fileSts.code == null) {
                ToastUtil.showToast("bucket == null")
            }
            Log.i("OssService", fileSts.url + file.name)

            OssPutObjectHelper.putObject(
                oss,
                fileSts.tag!!,
                fileSts.code!!,
                fileSts.url + file.name,
                localFilePath,
                { url -> ThreadUtils.post { returnImgUrl(url) } },
                onComp
            )
        } catch (e: Exception) {
            // A caller waiting on onComp is also released when setup fails, and the exception
            // message is shown as a toast.
            onComp()
            ToastUtil.showToast(e.message)
        }
    }
}
