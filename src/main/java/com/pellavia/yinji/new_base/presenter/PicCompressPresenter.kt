/*
 * Lets a screen get an image from the album or the camera once the matching permission is granted,
 * then compresses it with Luban into a cache folder and hands the result to the view. The camera
 * path stores its target in photoFile, which performPicCompress reads for REQUEST_CAMERA, so
 * takePhoto must run on the same presenter instance first. Album images arrive as a path instead.
 * Empty paths and GIFs fail the compressor's filter and are left uncompressed.
 */
package com.pellavia.yinji.new_base.presenter

import android.content.Context
import android.text.TextUtils

import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.utils.FileHelper
import com.pellavia.yinji.utils.ImagePicker
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.StorageUtils
import com.pellavia.yinji.utils.ToastUtil

import java.io.File
import java.util.Locale

import mvp.IPicCompressView

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

open class PicCompressPresenter<T : IPicCompressView> : BasePresenter<T>() {

    /**
     * 选择图片
     */

    companion object {
        /**
         * These codes let performPicCompress tell an album pick, which comes with a path, from a
         * camera shot, which is read from photoFile.
         */
        const val REQUEST_ALBUM = 1001 /**相册**/
        const val REQUEST_CAMERA = 1002 /**拍照**/
    }

    /**
     * Builds the path '<external cache dir>/luban/' and creates the folder before each
     * compression, so Luban always has an existing target directory.
     */
    private fun getCompressDir(context: Context?): String {
        val compressDirPath =
            StorageUtils.getExternalCacheDirPath(context) + "/luban/"
        FileHelper.createDirectory(compressDirPath)
        return compressDirPath
    }

    private var photoFile: File? = null

    private var outputPath: String? = null

    // 从相册选择图片
    fun pickFromAlbum(baseActivity: BaseActivity) {
        PermissionManager.requestPermission(AppConstants.STORAGE_PERMISSION_REQUEST,baseActivity, PermissionManager.storagePermissions) {
            ImagePicker.pickImage(baseActivity)
        }
    }

    // 拍照选择
    fun takePhoto(baseActivity: BaseActivity) {
        PermissionManager.requestPermission(AppConstants.CAMERA_PERMISSION_REQUEST, baseActivity,PermissionManager.cameraPermissions) {
            // If permission is refused, this assignment never runs and photoFile keeps its
            // previous value, null or an earlier shot.
            photoFile = ImagePicker.takePhotoToUri(baseActivity)
        }
    }

    // 图片压缩请求
    fun performPicCompress(baseActivity: BaseActivity, requestCode: Int, albumFilePath: String = "") {
        val ltemp: Luban.Builder =
            Luban.with(baseActivity)
        // A requestCode other than the two constants loads no file at all.
        if (requestCode == REQUEST_ALBUM) {
            ltemp.load(File(albumFilePath))
        } else if (requestCode == REQUEST_CAMERA) {
            LogUtils.logWithTag("压缩前","文件路径"+photoFile?.absolutePath)
            LogUtils.logWithTag("压缩前","文件名"+photoFile?.name)
            ltemp.load(photoFile)
        }
        // 开启图片压缩，需要区分gif（gif不压缩）
        ltemp.setTargetDir(getCompressDir(baseActivity)).filter { imgPath: String? ->
            !(TextUtils.isEmpty(imgPath) || imgPath!!.lowercase(Locale.ROOT).endsWith(".gif"))
        }
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File?) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    LogUtils.logWithTag("压缩后","文件路径"+photoFile?.absolutePath)
                    LogUtils.logWithTag("压缩后","文件名"+photoFile?.name)
                    // The view is notified only when Luban returns a file, and it receives both
                    // the absolute path and the File. On error the view gets no callback, only a
                    // toast.
                    if (file != null) {
                        view.onPicCompressed(file.absolutePath, file)
                    }
                }

                override fun onError(e: Throwable?) {
                    // 当压缩过程出现问题时调用
                    LogUtils.log("图片压缩失败" + e?.printStackTrace())
                    ToastUtil.showToast("图片压缩失败，请重试")
                }

                override fun onStart() {
                    // 压缩开始前调用

                }
            }).launch()
    }
}
