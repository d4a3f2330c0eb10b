/*
 * Builds File locations on external storage for avatars, message media, downloads and ads. The
 * avatar and message-media folders sit under testDir(), which only resolves its path. Most getters
 * call mkdirs(), so with a storage root of /storage/emulated/0, videoDir() creates and returns
 * /storage/emulated/0/Test/Message/Video along with any missing parents. downloadRoot() and
 * downloadFile() only resolve paths and create nothing.
 */
package com.pellavia.yinji.new_manager

import android.os.Environment
import java.io.File

/**
 * 其他应用相关路径
 */
class FileDirs {
    companion object Dirs {
        /**
         * 头像
         */
        @JvmStatic
        fun avatarDir(): File {
            // The leading slash in the child name does not make it absolute, because File(parent,
            // child) still appends it under testDir().
            val file = File(testDir(), "/Avatar")
            // mkdirs() also creates the Test folder when it is absent. It returns false both when
            // the folder already exists and when creation fails, and that result is not checked
            // here.
            file.mkdirs()
            return file
        }


        /**
         * 下载目录
         */
        @JvmStatic
        fun downloadRoot(): File {
            return File(Environment.getExternalStorageDirectory(), ".XGDownload")
        }

        /**
         * 下载文件
         */
        @JvmStatic
        fun downloadFile(name: String): File {
            return File(Environment.getExternalStorageDirectory(), ".XGDownload/$name")
        }

        /**
         * 下载文件夹
         */
        @JvmStatic
        fun downloadDir(dirName: String): File {
            val dir = File(Environment.getExternalStorageDirectory(), ".XGDownload/$dirName")
            dir.mkdirs()
            return dir
        }

        @JvmStatic
        fun audioDir(): File {
            val file = File(testDir(), "/Message/Audio")
            file.mkdirs()
            return file
        }

        @JvmStatic
        fun imageDir(): File {
            val file = File(testDir(), "/Message/Image")
            file.mkdirs()
            return file
        }

        @JvmStatic
        fun thumbnailDir(): File {
            val file = File(testDir(), "/Message/Thumbnail")
            file.mkdirs()
            return file
        }

        @JvmStatic
        fun videoDir(): File {
            val file = File(testDir(), "/Message/Video")
            file.mkdirs()
            return file
        }

        @JvmStatic
        fun testDir(): File {
            return File(Environment.getExternalStorageDirectory(), "Test")
        }

        /**
         * 广告信息
         */
        @JvmStatic
        fun adDir(): File {
            val file = File(Environment.getExternalStorageDirectory().path + "/yixiaoerguo/.ad/")
            file.mkdirs()
            return file
        }
    }
}
