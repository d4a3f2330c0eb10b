/*
 * Contract for uploading one FileItem with URL and completion callbacks.
 */
package com.pellavia.yinji.aliupload.upload

import model.FileItem

interface OssUploadStrategy {
    fun upload(uploadData: FileItem, returnImgUrl: (String) -> Unit, onComp: () -> Unit)
}
