/*
 * Utility helpers for the app's on-device storage. They resolve and create internal, cache and
 * external directories, check whether external storage is mounted, reserve space, and delete
 * files. Two RxJava pipelines run file work on the io scheduler and report to a ProgressListener
 * on the main thread: one sums file sizes, and the other moves files to new directories while
 * reporting percentages. The companion holds the shared constants that both pipelines use.
 */
package com.pellavia.yinji.new_manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.new_enum.MigrateFileException
import com.pellavia.yinji.utils.FileHelper
import com.pellavia.yinji.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils

class AppStorageManager {
    companion object {
        private val TAG = AppStorageManager::class.simpleName
        /**
         * Starting value for the size accumulators in both pipelines. A reported total equal to it
         * means nothing has been counted.
         */
        private const val INITIAL_SIZE = 0L
        /**
         * Tag passed to ProgressListener.onFinished by both pipelines, so the listener can
         * recognise that a run completed.
         */
        private const val DONE_VALUE = 300L
        const val DEFAULT_TYPE = "Data"

        fun getTag(): String? {
            return TAG
        }

        fun getInitialSize(): Long {
            return INITIAL_SIZE
        }

        fun getDoneValue(): Long {
            return DONE_VALUE
        }

        /**
         * Speicherplatz reservieren, sofern verfügbar
         *
         * @param context    Anwendungskontext oder läuft Leitung
         * @param storageDir Ziel Aufrechterhaltung Pfad
         * @param totalSize  Anforderungen Größe (Byte)
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Throws(IOException::class)
        fun allocateStorage(
            context: Context,
            storageDir: File,
            totalSize: Long
        ) {
            // getUuidForPath and allocateBytes declare IOException, which is why the method
            // carries @Throws.
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val uuid = storageManager.getUuidForPath(storageDir)
            // Holen Sie sich die Größe des Speicherplatzes zugewiesen werden
            if (storageManager.getAllocatableBytes(uuid) >= totalSize) { // Allocate ausreichend Speicherplatz
                storageManager.allocateBytes(uuid, totalSize)
            } else { // nicht genug Speicherplatz verfügbar
                Intent().setAction(StorageManager.ACTION_MANAGE_STORAGE)
            }
        }

        /**
         * Get-Funktion Persistent Directory
         *
         * @param context Argument
         * @param dirName Name des Verzeichnisses
         * @return Persistent Directory Name
         */
        fun getPersistentDir(context: Context, dirName: String): File {
            // The directory sits under the app's private internal files directory, so it needs no
            // storage permission.
            val persistentDir = File(context.filesDir, dirName)
            // mkdirs returns false both when creation fails and when the directory already exists,
            // so this message is logged in either case.
            if (!persistentDir.mkdirs()) LogUtils.error("应用专属内部存储空间的持久性文件目录创建失败")
            return persistentDir
        }

        /**
         * Get-Funktion Cache-Datei-Verzeichnis
         *
         * @param context Anwendungskontext oder läuft Leitung
         * @param dirName Name des Verzeichnisses
         * @return Anwendungen dedizierte externe Speicher Cache-Verzeichnis
         */
        fun getOrCreateCacheDir(context: Context, dirName: String): File {
            // externalCacheDir can be null when external storage is unavailable. With a null
            // parent, the File constructor treats dirName as a plain relative path.
            val cacheDir = File(context.externalCacheDir, dirName)
            // The exists check means mkdirs runs, and its result is logged, only the first time
            // the directory is needed.
            if (!cacheDir.exists()) {
                val result = cacheDir.mkdirs()
                LogUtils.error("应用专属内部存储空间的缓存文件目录创建结果$result")
            }
            return cacheDir
        }

        /**
         * Get-Funktion Cache-Datei-Verzeichnis
         *
         * @param context Anwendungskontext oder läuft Leitung
         * @param dirName Name des Verzeichnisses
         * @return Anwendungen dedizierte externe Speicher Cache-Verzeichnis
         */
        fun getCacheDir(context: Context, dirName: String): File {
            val cacheDir = File(context.externalCacheDir, dirName)
            // The mkdirs result is not checked, so the caller gets the File whether or not the
            // directory could be created.
            cacheDir.mkdirs()
            return cacheDir
        }

        /**
         * Get-Funktion-Konstruktor externe Datei-Verzeichnis
         *
         * @param context Anwendungskontext oder läuft Leitung
         * @param dirName Verzeichnisname
         * @return Name der externen Datei-Verzeichnis
         */
        fun getExternalFilesDir(context: Context, type: String?, dirName: String): File {
            // A null type falls back to DEFAULT_TYPE, so files land under a "Data" subfolder of
            // the app's external files area rather than its root.
            val externalFilesDir = File(context.getExternalFilesDir(type ?: DEFAULT_TYPE), dirName)
            externalFilesDir.mkdirs()
            return externalFilesDir
        }

        /**
         * Überprüfen externe Speicher einhängen zugänglich
         */
        val isExternalStorageMounted: Boolean
            get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        /**
         * Lesbare externe Speicherüberprüfung befestigt
         */
        val isStorageReadable: Boolean
            get() {
                val externalStorageState = Environment.getExternalStorageState()
                // Read-only media counts as readable here, while isExternalStorageMounted accepts
                // only MEDIA_MOUNTED.
                return Environment.MEDIA_MOUNTED == externalStorageState ||
                        Environment.MEDIA_MOUNTED_READ_ONLY == externalStorageState
            }

        fun getExternalStorageDir(applicationContext: Context): File {
            // Index 0 of getExternalFilesDirs is the primary external storage location. Entries in
            // this array can be null when a volume is unavailable.
            return ContextCompat.getExternalFilesDirs(applicationContext, null)[0]
        }

        /**
         * Berechnen der Größe mehrerer Dateien
         */
        fun calculateTotalSize(set: Set<File>, listener: ProgressListener?) {
            // The emitted values are running totals, not per-file sizes. For example, files of 10
            // and 30 bytes produce 0, 10, 40, and then completion triggers onFinished.
            Observable.create<Long> { emitter ->
                var total = INITIAL_SIZE
                // Emitting the zero total first means listeners always receive onEmpty before any
                // onProgress.
                emitter.onNext(total)
                for (f in set) {
                    // Missing files are skipped silently. A file of size zero leaves the total at
                    // 0, which produces a further onEmpty.
                    if (f.exists()) {
                        val sizeOf = FileUtils.sizeOf(f)
                        total += sizeOf
                        emitter.onNext(total)
                    }
                }
                // Completing lets onFinished run on the main thread after the totals above.
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ size: Long? ->
                        if (size == 0L) {
                            listener?.onEmpty()
                        } else {
                            listener?.onProgress(size!!)
                        }
                    }, { throwable: Throwable ->
                        LogUtils.error("计算多个文件总大小出错：" + throwable.message)
                        throwable.printStackTrace()
                        // Any failure while sizing, such as an IO error from FileUtils.sizeOf,
                        // reaches the listener as CALCULATE_WRONG.
                        listener?.onError(MigrateFileException.CALCULATE_WRONG.errorCode, MigrateFileException.CALCULATE_WRONG.errorMsg)
                    }, {
                        listener?.onFinished(DONE_VALUE)
                    })
        }

        /**
         * Löschen der Datei in asynchroner Art
         */
        fun deleteFileAsync(src: File) {
            // The source is deleted on the io scheduler, and nothing is reported back to the
            // caller.
            Observable.create<Any> { emitter ->
                FileUtils.deleteQuietly(src)
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }

        /**
         * Deletion is synchronous on the calling thread. deleteQuietly swallows failures, so files
         * that cannot be removed are simply left in place.
         */
        fun deleteAll(set: Set<File>) {
            for (f in set) {
                if (f.exists()) {
                    FileUtils.deleteQuietly(f)
                }
            }
        }

        /**
         * Migrieren Sie die Dateien in die jeweils zugeordneten Zielverzeichnisse
         */
        @SuppressLint("CheckResult")
        fun migrateFiles(dirMap: Map<File, File?>, listener: ProgressListener) {
            // The block runs in two passes over dirMap: the first sums the sizes to migrate, and
            // the second moves the entries while emitting percentages. The subscriber maps 0 to
            // onEmpty, 100 to onFinished and anything else to onProgress.
            Observable.create<Int> { emitter ->
                var totalSize = INITIAL_SIZE
                // This pass only sums sizes. A source counts only if it exists and has a target
                // that is a directory or does not exist yet (the move below creates it).
                for ((sourceFile, targetFile) in dirMap) {
                    if (sourceFile.exists()) {
                        if (targetFile == null) {
                            LogUtils.warn("目标目录[(" + targetFile?.name + "]为空，不计入统计")
                            continue
                        }
                        if (targetFile.exists() && !targetFile.isDirectory) {
                            LogUtils.warn("destDir[" + targetFile.name + "]非目录，不计入统计")
                            continue
                        }
                        val sourceFileSize = FileUtils.sizeOf(sourceFile)
                        totalSize += sourceFileSize
                    } else {
                        LogUtils.warn("源文件或目录[" + sourceFile.name + "]不存在，不计入统计")
                    }
                }
                // Progress 0 marks the end of the sizing pass, and the subscriber turns it into
                // onEmpty.
                emitter.onNext(0)

                val externalTotalSpace = FileHelper.getExternalUsableSpace(ScApplication.getAppContext())
                // Usable space must be strictly greater than the size limit plus the data being
                // moved. For example, 1000 usable bytes, a limit of 200 and 800 bytes to move
                // gives 1000 <= 1000, so the migration aborts before anything is moved.
                if (externalTotalSpace <= FileHelper.getMaxFileSizeLimit() + totalSize) {
                    // The error subscriber reports this exception as SPACE_NOT_ENOUGH on the main
                    // thread.
                    throw IOException(MigrateFileException.SPACE_NOT_ENOUGH.name)
                }
                LogUtils.debug("totalSize = $totalSize")
                var migratedSize = INITIAL_SIZE
                // Entries that were skipped in the sizing pass are moved here too, except where
                // the target is null.
                for ((sourceFileOrDir, targetFileOrDir) in dirMap) {
                    if (sourceFileOrDir.exists()) {
                        if (sourceFileOrDir.isDirectory) {
                            // For a directory source, each child is moved into the target, so the
                            // target receives the directory's contents rather than the directory
                            // itself.
                            for (sourceSubFileOrDir in sourceFileOrDir.listFiles()) {
                                if (targetFileOrDir == null) continue
                                // Größe vor dem Verschieben ermitteln
                                val subFileOrDirSize = FileUtils.sizeOf(sourceSubFileOrDir)
                                if (sourceSubFileOrDir.isDirectory) {
                                    // Passing true as the third argument lets commons-io create
                                    // the target directory if it does not exist yet.
                                    FileUtils.moveDirectoryToDirectory(sourceSubFileOrDir, targetFileOrDir, true)
                                    LogUtils.debug("迁移目录[" + sourceSubFileOrDir.name + "]至目录[" + targetFileOrDir.name + "]...")
                                } else {
                                    FileUtils.moveFileToDirectory(sourceSubFileOrDir, targetFileOrDir, true)
                                    LogUtils.debug("迁移文件[" + sourceSubFileOrDir.name + "]至目录[" + targetFileOrDir.name + "]...")
                                }
                                migratedSize += subFileOrDirSize
                                LogUtils.debug("已迁移数据大小 migratedSize = $migratedSize")
                                // The percentage is computed in floating point and then truncated.
                                // For example, 150 of 400 bytes moved gives 37.
                                val progress = ((100 * migratedSize).toFloat() / totalSize).toInt()
                                LogUtils.debug("迁移进度 progress = $progress")
                                emitter.onNext(progress)
                            }
                        } else if (targetFileOrDir != null) {
                            // Größe vor dem Verschieben ermitteln
                            val subFileOrDirSize = FileUtils.sizeOf(sourceFileOrDir)
                            FileUtils.moveFileToDirectory(sourceFileOrDir, targetFileOrDir, true)
                            LogUtils.debug("迁移文件[" + sourceFileOrDir.name + "]至目录[" + targetFileOrDir.name + "]...")
                            migratedSize += subFileOrDirSize
                            LogUtils.debug("已迁移数据大小 migratedSize = $migratedSize")
                            val progress = ((100 * migratedSize).toFloat() / totalSize).toInt()
                            LogUtils.debug("迁移进度 progress = $progress")
                            emitter.onNext(progress)
                        }
                    } else {
                        LogUtils.warn("源文件或目录[" + sourceFileOrDir.name + "]不存在，不执行迁移")
                        continue
                    }
                    // This runs after the branch above for every existing source. For a directory
                    // source, it removes the folder whose children were just moved out.
                    val delete = FileUtils.deleteQuietly(sourceFileOrDir)
                    LogUtils.debug("迁移完成，删除文件或目录:[" + sourceFileOrDir.name + "]-----" + delete)
                }
                // The closing 100 triggers onFinished. distinct() drops it if the last move
                // already reached 100, so onFinished fires only once.
                emitter.onNext(100)
            }
                    .distinct()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ progress: Int? ->
                        if (progress == 0) {
                            listener.onEmpty()
                        } else if (progress == 100) {
                            listener.onFinished(DONE_VALUE)
                        } else {
                            listener.onProgress(progress!!.toLong())
                        }
                    }, { throwable: Throwable ->
                        LogUtils.error("从旧版存储位置迁移现有文件出错：" + throwable.message)
                        throwable.printStackTrace()
                        // Only the space check's exception carries the SPACE_NOT_ENOUGH name as
                        // its message. Every other failure, such as an IO error from a move, is
                        // reported as IO_WRONG.
                        val error = if (throwable.message == MigrateFileException.SPACE_NOT_ENOUGH.name) MigrateFileException.SPACE_NOT_ENOUGH else MigrateFileException.IO_WRONG
                        listener.onError(error.errorCode, error.errorMsg)
                    })
        }
    }

    /**
     * Callbacks used by calculateTotalSize and migrateFiles, all invoked on the Android main
     * thread. onProgress receives a byte total when sizing and a percentage when migrating.
     */
    abstract class ProgressListener {
        abstract fun onProgress(total: Long)
        abstract fun onFinished(doneTag: Long)
        abstract fun onEmpty()
        abstract fun onError(code: Int, errorMsg: String)
    }
}
