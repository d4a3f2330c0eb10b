/*
 * Tracks a download entirely through sibling files of the final file, and MaterialDownloader calls
 * it in order: partialFileFor before downloading, commitPartial on success, and isFinalFileValid
 * or discardFinalFile before reuse.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import java.io.File

/**
 * Downloads go to a ".part" file first; after a successful rename, a ".complete" marker
 * stores the final file's length so interrupted or corrupted files can be detected.
 */
internal object PaperFileStore {
    private const val PART_SUFFIX = ".part"
    private const val COMPLETE_SUFFIX = ".complete"

    fun partialFileFor(finalFile: File): File {
        return File(finalFile.parentFile, "${finalFile.name}$PART_SUFFIX")
    }

    fun deletePartialFile(partialFile: File) {
        if (partialFile.exists()) partialFile.delete()
    }

    fun commitPartial(partialFile: File, finalFile: File): Boolean {
        if (!partialFile.isFile || partialFile.length() <= 0L) return false
        // The marker is deleted first, so a failure between here and the final write leaves the
        // file counted as invalid.
        completeMarkerFor(finalFile).delete()
        if (finalFile.exists() && !finalFile.delete()) return false
        if (!partialFile.renameTo(finalFile)) return false
        return runCatching {
            completeMarkerFor(finalFile).writeText(finalFile.length().toString())
        }.isSuccess
    }

    fun isFinalFileValid(finalFile: File): Boolean {
        if (!finalFile.isFile || finalFile.length() <= 0L) return false
        val expectedSize = runCatching {
            completeMarkerFor(finalFile).readText().trim().toLong()
        }.getOrNull()
        // A missing or unparseable marker gives null, which never matches; a 1024-byte file with
        // marker 1000 is also invalid.
        return expectedSize == finalFile.length()
    }

    fun discardFinalFile(finalFile: File) {
        // Only invalid files and their markers are removed.
        if (isFinalFileValid(finalFile)) return
        completeMarkerFor(finalFile).delete()
        if (finalFile.exists()) finalFile.delete()
    }

    private fun completeMarkerFor(finalFile: File): File {
        return File(finalFile.parentFile, "${finalFile.name}$COMPLETE_SUFFIX")
    }
}
