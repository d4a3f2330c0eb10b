/*
 * Resolves where the app keeps its files on device storage and moves downloaded video files into
 * the video folder. The companion object builds each path on demand through AppStorageManager or
 * the application context. Paths that embed userDir depend on whether applyUser ran earlier, while
 * "Universal" paths stay fixed. checkAndDownloadFile compares a file under FileDirs' download
 * location with its copy under the video folder. Behind a storage permission request, it then
 * either deletes the source or hands a source-to-destination directory map to
 * AppStorageManager.migrateFiles, reporting through the ProgressListener.
 */
package com.pellavia.yinji.new_manager

import android.os.Environment
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_manager.AppStorageManager.ProgressListener
import com.pellavia.yinji.new_utils.permission.PermissionManager
import org.apache.commons.io.FileUtils
import java.io.File

/**
 * 应用存储管理类
 * 
 * 负责管理应用内各类文件的存储路径，包括APK、视频、音频、图片、头像等
 * 提供统一的文件访问接口和路径管理
 */
class AppStorage {

    /**
     * 存储路径管理
     * 
     * 用于管理应用内不同类型文件的存储路径，包括视频、音频、图片等的存储目录
     * 提供用户目录设置功能和特定文件的路径获取方法
     */
    companion object StoragePaths {

        /** 用户目录 */
        private var userDir = "wuyin"
        /** 业务目录 */
        private val videoDir = "video" + File.separator + "ccr"

        // Universal相关目录
        private const val universalDirName = "Universal"

        /**
         * 获取下载目录下的子目录
         * 
         * @param preferExternal 是否优先使用外部存储（未使用）
         * @param subDir 子目录名称
         * @return 下载目录文件对象
         */
        private fun getDownloadDir(preferExternal: Boolean, subDir: String): File {
            // Takes the directory AppStorageManager resolves for the Downloads type plus subDir
            // and wraps its path string in a new File.
            return File(AppStorageManager.getExternalFilesDir(ScApplication.getContext(), Environment.DIRECTORY_DOWNLOADS, subDir).path)
        }

        /**
         * 获取APK安装包目录
         * 
         * @return APK目录文件对象
         */
        @JvmStatic
        val apkDir: File
            get() = AppStorageManager.getOrCreateCacheDir(ScApplication.getContext(), "$userDir/Apk")

        /**
         * 获取头像目录
         * 
         * @return 头像目录文件对象
         */
        @JvmStatic
        val avatarDir: File
            get() = AppStorageManager.getExternalFilesDir(ScApplication.getContext(), null, "$universalDirName/Avatar")

        /**
         * 获取视频文件
         * 
         * @param name 视频文件名
         * @return 视频文件对象
         */
        @JvmStatic
        fun getVideoFile(name: String): File {
            // Resolves straight from the context rather than through AppStorageManager. Since
            // videoDir already uses File.separator, "a.mp4" becomes <external
            // Downloads>/video/ccr/a.mp4. If getExternalFilesDir returns null, the File parent
            // constructor treats the child as a relative path.
            return File(ScApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                videoDir + "/" + name)
        }

        /**
         * 获取视频目录
         * 
         * 根据子目录名获取视频目录，如果子目录为null则返回默认视频目录
         * 
         * @param dirName 可选的子目录名
         * @return 视频目录文件对象
         */
        @JvmStatic
        fun getVideoDirectory(dirName: String?): File {
            // A null name gives the shared video/ccr folder, and a name such as "abc" gives
            // video/ccr/abc. Both go through getDownloadDir.
            return if (dirName == null) {
                getDownloadDir(false, videoDir)
            } else {
                getDownloadDir(false, "$videoDir/$dirName")
            }
        }

        /**
         * 获取音频目录
         * 
         * @return 音频目录文件对象
         */
        @JvmStatic
        val audioDir: File
            get() = AppStorageManager.getExternalFilesDir(ScApplication.getContext(), null, "$userDir/Message/Audio")

        /**
         * 获取图片目录
         * 
         * @return 图片目录文件对象
         */
        @JvmStatic
        val imageDir: File
            get() = AppStorageManager.getExternalFilesDir(ScApplication.getContext(), null, "$userDir/Message/Image")

        /**
         * 获取缩略图目录
         * 
         * @return 缩略图目录文件对象
         */
        @JvmStatic
        val thumbnailDir: File
            get() = AppStorageManager.getExternalFilesDir(ScApplication.getContext(), null, "$universalDirName/Message/Thumbnail")

        /**
         * 获取视频消息目录
         * 
         * @return 视频消息目录文件对象
         */
        @JvmStatic
        val videoMessageDir: File
            get() = AppStorageManager.getExternalFilesDir(ScApplication.getContext(), null, "$userDir/Message/Video")

        /**
         * 获取启动页目录
         * 
         * @return 启动页目录文件对象
         */
        @JvmStatic
        val splashDir: File
            get() = AppStorageManager.getExternalFilesDir(ScApplication.getContext(), null, "$universalDirName/Splash")

        /**
         * 获取临时图片目录
         * 
         * @return 临时图片目录文件对象
         */
        @JvmStatic
        val tempImageDir: File
            get() = AppStorageManager.getOrCreateCacheDir(ScApplication.getContext(), "$universalDirName/Temp/Image")

        /**
         * 设置用户目录
         * 
         * @param specificUser 指定用户
         */
        @JvmStatic
        fun applyUser(specificUser: String) {
            // The userDir-based getters (apkDir, audioDir, imageDir, videoMessageDir) read this
            // field on every access, so only later calls see the new user folder. File objects
            // obtained earlier keep their old path.
            userDir = specificUser
        }

        /**
         * 检查并迁移下载目录下文件到视频目录
         *
         * 该方法执行以下步骤：
         * 1. 检查指定的下载文件是否存在，不存在则直接回调
         * 2. 若目标文件已存在且大小不小于源文件，请求权限后删除源文件并回调
         * 3. 否则请求权限后迁移文件
         *
         * @param name 主文件名，用于定位下载目录中的具体文件
         * @param scheduleBossJob 为true时迁移到以文件名命名的视频子目录，否则迁移到默认视频目录
         * @param activity 当前Activity实例
         * @param listener 进度监听器，用于迁移进度通知
         */
        @JvmStatic
        fun checkAndDownloadFile(
            name: String,
            scheduleBossJob: Boolean,
            activity: BaseActivity,
            listener: ProgressListener
        ) {
            // 获取下载目录中的主文件对象
            val mainFile = FileDirs.downloadFile(name)
            // 获取目标转移的文件对象
            val targetFile = getVideoFile(name)
            // 检查：下载目录中是否存在该文件
            if (!mainFile.exists()) {
                // With no source file there is nothing to move, so completion is reported right
                // away without asking for permission.
                listener.onFinished(AppStorageManager.getInitialSize())
                return
            }

            // Sizes are compared only when both the download and the video copy exist. Otherwise
            // control falls through to migration.
            if (mainFile.exists() && targetFile.exists()){

                // FileUtils.sizeOf returns bytes, summed recursively for a directory. For example,
                // a 10 MB source and a 10 MB target satisfy sizeDst >= sizeSrc, so the source is
                // deleted. A 4 MB target falls through to migration instead.
                val sizeSrc = FileUtils.sizeOf(mainFile)
                val sizeDst = FileUtils.sizeOf(targetFile)
                // 如果目标文件大小不小于源文件大小，则说明目标文件已存在且完整，无需再次迁移
                if (sizeDst >= sizeSrc){
                    // The lambda is handed to PermissionManager as the action for the storage
                    // permission request. Deletion and the completion callback happen there, not
                    // inline.
                    PermissionManager.requestPermission(
                        AppConstants.PERMISSION_REQUEST_CODE,
                        activity, PermissionManager.storagePermissions
                    ) {
                        AppStorageManager.deleteFileAsync(mainFile)
                        listener.onFinished(AppStorageManager.getInitialSize())
                    }
                    // Returning here keeps the migration permission request below from also being
                    // issued for a file that is already in place.
                    return
                }
            }
            // linkedMapOf keeps insertion order, so the download folder comes before the ad
            // folder. With scheduleBossJob true, the download folder maps to video/ccr/<name>, and
            // otherwise to video/ccr. The ad folder is paired with null.
            PermissionManager.requestPermission(AppConstants.PERMISSION_REQUEST_CODE,
                activity,
                PermissionManager.storagePermissions
            ) {
                    // 动态构建需要迁移的文件路径映射
                    val filesToMigrate = linkedMapOf(
                        FileDirs.downloadDir(name) to if (scheduleBossJob) getVideoDirectory(name) else getVideoDirectory(null),
                        FileDirs.adDir() to null
                    )
                    // The listener passes through unchanged, so progress and the final onFinished
                    // for this branch come from migrateFiles.
                    AppStorageManager.migrateFiles(filesToMigrate, listener)
                }
            }
    }
}
