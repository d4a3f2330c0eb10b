/*
 * Keeps an audio cache directory within a byte budget. trimCache first deletes stale partial
 * downloads, marked by the download suffix. It then ranks the finished files with the target first
 * and the rest newest first, and keeps each one while it fits, deleting the others. The target
 * file is never deleted, even when it alone exceeds the budget.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio

import java.io.File

object AudioCacheCleaner {
    const val MAX_CACHE_BYTES = 100L * 1024L * 1024L
    const val MAX_AGE_MILLIS = 60L * 60L * 1000L
    const val DOWNLOAD_SUFFIX = ".download"

    fun trimCache(
        directory: File,
        targetFile: File? = null,
        reserveBytes: Long = 0L,
        maxBytes: Long = MAX_CACHE_BYTES,
        now: Long = System.currentTimeMillis(),
        maxAgeMillis: Long = MAX_AGE_MILLIS
    ) {
        directory.listFiles()
            .orEmpty()
            .filter { file ->
                file.isFile &&
                    file.name.endsWith(DOWNLOAD_SUFFIX) &&
                    now - file.lastModified() >= maxAgeMillis.coerceAtLeast(0L)
            }
            .forEach { it.delete() }

        // Negative inputs clamp to zero; with the 100 MB default and a 30 MB reserve, 70 MB remain
        // for kept files.
        val availableBytes = (maxBytes.coerceAtLeast(0L) - reserveBytes.coerceAtLeast(0L))
            .coerceAtLeast(0L)
        // The target file comes first, then the newest files; older files beyond the budget are deleted.
        val files = directory.listFiles()
            .orEmpty()
            .filter { file -> file.isFile && !file.name.endsWith(DOWNLOAD_SUFFIX) }
            .sortedWith(
                compareBy<File> { file -> file != targetFile }
                    .thenByDescending { file -> file.lastModified() }
            )
        var usedBytes = 0L

        files.forEach { file ->
            val size = file.length().coerceAtLeast(0L)
            // A file whose delete fails still counts as used, so later files see the space it
            // holds.
            if (file == targetFile || usedBytes + size <= availableBytes || !file.delete()) {
                usedBytes += size
            }
        }
    }
}
