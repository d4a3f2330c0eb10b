/*
 * Stores audio files and per-item metadata JSON under a root directory, sending reads, writes and
 * deletes through a path check that rejects anything outside the canonical root or reached through
 * a symbolic link. Audio is named by a SHA-256 of revision and URL; writeChecksum records a
 * ".meta" sidecar of length and hash, and getAudioFile serves the audio only while that sidecar
 * still matches. Metadata entries are keyed by a hash of the item id and carry a hash of their
 * detail, so stored durations survive only while the detail is unchanged. Public methods
 * synchronize on one lock shared by all instances, and eviction treats an audio file and its
 * sidecars as one group.
 */
package com.pellavia.yinji.new_ui.listening

import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

/**
 * Cache audio files and metadata with validation via checksums and size limits.
 */
class ListeningCache(
    val root: File,
    private val maxBytes: Long = 300L * 1_024L * 1_024L
) {
    /**
     * Computed once, with the absolute path as fallback if canonicalization fails; if root is
     * later swapped for a symbolic link, isWithinRoot stops matching it.
     */
    private val canonicalRoot: File = runCatching { root.canonicalFile }.getOrDefault(root.absoluteFile)
    /**
     * The lock lives in the companion, so instances with different roots still serialize against
     * each other.
     */
    private val lock = sharedLock

    fun getAudioFile(revision: String, url: String): File? = synchronized(lock) {
        runCatching {
            val audio = audioFile(revision, url)
            val meta = metaFileOf(audio)
            // A valid sidecar holds only a length and 64 hex characters, so anything over 256
            // bytes is treated as corrupt.
            if (!isCacheFile(audio) || audio.length() <= 0 || !isCacheFile(meta) || meta.length() > 256L) {
                return null
            }
            val parts = meta.readLines()
            if (
                parts.size != 2 ||
                parts[0].toLongOrNull() != audio.length() ||
                parts[1] != hashFile(audio)
            ) {
                return null
            }
            // Refreshing the timestamp marks the audio as recently used, because groupLastModified
            // ranks a group by its ".audio" file.
            audio.setLastModified(System.currentTimeMillis())
            // Any exception, such as a rejected path or an unreadable file, yields null through
            // getOrNull.
            audio
        }.getOrNull()
    }

    fun store(
        itemId: String,
        detail: ListeningResourceDetail,
        now: Long = System.currentTimeMillis()
    ): ListeningCacheEntry = synchronized(lock) {
        val revision = detailKey(detail)
        // Durations carry over only when the existing entry has the same revision; a changed
        // detail starts with none.
        val durations = readEntry(itemId)
            ?.takeIf { it.revision == revision }
            ?.durations
            ?: emptyList()
        val entry = ListeningCacheEntry(itemId, detail, revision, now, durations)
        // Write failures are swallowed, so the returned entry may not be on disk.
        runCatching { writeAtomically(metadataFile(itemId), gson.toJson(entry)) }
        entry
    }

    fun audioFile(revision: String, url: String): File = synchronized(lock) {
        val audioDir = File(root, "audio")
        ensureDirectory(audioDir)
        // The NUL separator keeps revision "ab" with URL "c" distinct from "a" with "bc".
        File(audioDir, "${hashText("$revision\u0000$url")}.audio").also {
            if (!isWithinRoot(it)) throw IOException("Invalid listening cache path")
        }
    }

    fun evictUnprotected(protectedFiles: Set<File> = emptySet()) = synchronized(lock) {
        val protectedKeys = protectedFiles.map(::protectionKey).toSet()
        // Every unprotected group is deleted regardless of total size; each metadata JSON forms
        // its own group keyed by its absolute path.
        listGroups()
            .filter { group -> group.first().let(::protectionKey) !in protectedKeys }
            .forEach(::deleteGroup)
    }

    fun removeAudio(revision: String, url: String) {
        synchronized(lock) {
            val audio = audioFile(revision, url)
            deleteFile(metaFileOf(audio))
            deleteFile(audio)
        }
    }

    fun writeChecksum(revision: String, url: String): Boolean = synchronized(lock) {
        runCatching {
            val audio = audioFile(revision, url)
            if (!isCacheFile(audio) || audio.length() <= 0) return false
            // getAudioFile returns null for this audio until this sidecar exists, so it must be
            // written after the audio is complete.
            writeAtomically(metaFileOf(audio), "${audio.length()}\n${hashFile(audio)}")
            true
        }.getOrDefault(false)
    }

    fun readEntry(itemId: String): ListeningCacheEntry? = synchronized(lock) {
        runCatching {
            val file = metadataFile(itemId)
            if (!isCacheFile(file) || file.length() > MAX_METADATA_BYTES) return null
            val entry = gson.fromJson(file.readText(), ListeningCacheEntry::class.java)
            // Rejects an entry stored under another item id, or whose detail no longer hashes to
            // its stored revision.
            if (entry.itemId != itemId || detailKey(entry.detail) != entry.revision) return null
            file.setLastModified(System.currentTimeMillis())
            // Durations not matching the URL count or containing a non-positive value are dropped;
            // three URLs with [120, 0, 95] give an empty list.
            if (hasValidDurations(entry.detail, entry.durations)) entry else entry.copy(durations = emptyList())
        }.getOrNull()
    }

    fun deleteEntry(itemId: String) {
        synchronized(lock) {
            deleteFile(metadataFile(itemId))
        }
    }

    fun updateDurations(itemId: String, revision: String, durations: List<Int>) = synchronized(lock) {
        // readEntry takes the same monitor again, which is allowed because JVM monitors are
        // reentrant.
        val entry = readEntry(itemId)
        if (entry != null && entry.revision == revision && hasValidDurations(entry.detail, durations)) {
            runCatching {
                writeAtomically(metadataFile(itemId), gson.toJson(entry.copy(durations = durations.toList())))
            }
        }
    }

    fun trimToMaxBytes(protectedFiles: Set<File> = emptySet()) {
        synchronized(lock) {
            val groups = listGroups()
            val protectedKeys = protectedFiles.map(::protectionKey).toSet()
            // The total counts metadata files as well as audio and sidecars.
            var totalBytes = groups.sumOf { group -> group.sumOf(File::length) }
            // Oldest groups go first; protected groups are skipped yet stay counted, so the loop
            // can finish still above maxBytes.
            groups
                .sortedBy(::groupLastModified)
                .forEach { group ->
                    if (totalBytes <= maxBytes) return
                    if (group.first().let(::protectionKey) !in protectedKeys) {
                        totalBytes -= deleteGroup(group)
                    }
                }
        }
    }

    private fun writeAtomically(file: File, value: String) {
        ensureDirectory(file.parentFile!!)
        if (!isWithinRoot(file) || file.isDirectory) throw IOException("Invalid cache destination")
        // Creating the temp file in the target directory keeps the rename on one filesystem.
        val temp = File.createTempFile("${file.name}.", ".tmp", file.parentFile)
        try {
            FileOutputStream(temp).use { output ->
                output.write(value.toByteArray(Charsets.UTF_8))
                // Syncing before the rename keeps a partly written file from being published after
                // a crash.
                output.fd.sync()
            }
            if (!temp.renameTo(file)) throw IOException("Cannot publish listening cache")
        } finally {
            // After a successful rename the temp file is gone and this delete does nothing; on
            // failure it removes the leftover.
            deleteFile(temp)
        }
    }

    private fun deleteFile(file: File): Boolean {
        return isWithinRoot(file) && !file.isDirectory && file.delete()
    }

    // Deletes ".meta" sidecars before the files they describe; returns the bytes freed.
    private fun deleteGroup(group: List<File>): Long {
        var deleted = 0L
        // A false key sorts first; since getAudioFile needs the sidecar, audio whose deletion
        // fails can no longer be served.
        group.sortedWith(compareBy { file -> !file.name.endsWith(".meta") }).forEach { file ->
            val size = file.length()
            // The size is read before deleting because length() reports 0 once the file is gone.
            if (deleteFile(file)) deleted += size
        }
        return deleted
    }

    private fun ensureDirectory(file: File) {
        // mkdirs fails when a plain file already occupies the path, which surfaces as an
        // IOException.
        if (!isWithinRoot(file) || !(file.isDirectory || file.mkdirs())) {
            throw IOException("Listening cache unavailable")
        }
    }

    // Maps an audio file and its sidecar files to the same key.
    private fun protectionKey(file: File): String {
        val name = file.name
        val parent = file.parentFile
        // For example "abc.audio.meta" and temp files such as "abc.audio.meta.123.tmp" both map to
        // ".../audio/abc.audio".
        return if (parent?.name == "audio" && ".audio" in name) {
            File(parent, name.substringBefore(".audio") + ".audio").absolutePath
        } else {
            file.absolutePath
        }
    }

    private fun listGroups(): List<List<File>> {
        val files = mutableListOf<File>()
        if (root.isDirectory) collectFiles(files, root)
        return files.groupBy(::protectionKey).values.toList()
    }

    private fun collectFiles(files: MutableList<File>, directory: File) {
        directory.listFiles().orEmpty().forEach { child ->
            if (!isWithinRoot(child)) return@forEach
            when {
                child.isDirectory -> collectFiles(files, child)
                child.isFile -> files += child
            }
        }
    }

    private fun groupLastModified(group: List<File>): Long {
        // Groups without an audio file use their newest file's time, and an empty group counts as
        // 0.
        return group.firstOrNull { it.name.endsWith(".audio") }?.lastModified()
            ?: group.maxOfOrNull(File::lastModified) ?: 0L
    }

    private fun metadataFile(itemId: String): File {
        // The hashed name keeps arbitrary ids from forming path segments; the directory is created
        // by writeAtomically.
        return File(root, "metadata/${hashText(itemId)}.json")
    }

    private fun isCacheFile(file: File): Boolean = isWithinRoot(file) && file.isFile

    // Accepts only paths inside the canonical root that are not reached through symbolic links.
    private fun isWithinRoot(file: File): Boolean = runCatching {
        // The rebuilt path equals canonicalRoot only when root's last component is not itself a
        // symbolic link.
        val expectedRoot = File(root.absoluteFile.parentFile!!.canonicalFile, root.name)
        val canonicalFile = file.canonicalFile
        expectedRoot == canonicalRoot &&
            canonicalFile.path.startsWith(canonicalRoot.path + File.separator) &&
            canonicalFile == File(file.absoluteFile.parentFile!!.canonicalFile, file.name)
    }.getOrDefault(false)

    private fun metaFileOf(audioFile: File): File = File(audioFile.parentFile, "${audioFile.name}.meta")

    private fun hasValidDurations(detail: ListeningResourceDetail, durations: List<Int>): Boolean {
        // Missing playback URLs make any durations invalid.
        val urlCount = detail.playbackUrls()?.size ?: return false
        return durations.size == urlCount && durations.all { it > 0 }
    }

    companion object {
        private const val MAX_METADATA_BYTES = 8L * 1_024L * 1_024L
        private val gson = Gson()
        private val sharedLock = Any()

        fun detailKey(detail: ListeningResourceDetail): String {
            // The revision follows the Gson serialization, so a change to any serialized field
            // gives a new key.
            val json = gson.toJson(detail)
            return hashText(json)
        }

        fun accountKey(environment: String, accountId: String): String {
            // Length prefixes keep pairs apart: ("ab","c") hashes "2:ab1:c" while ("a","bc")
            // hashes "1:a2:bc".
            return hashText("${environment.length}:$environment${accountId.length}:$accountId")
        }

        private fun hashFile(file: File): String {
            return MessageDigest.getInstance("SHA-256").run {
                FileInputStream(file).use { input ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    // Reading in buffer-sized chunks keeps large audio files out of memory.
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        update(buffer, 0, read)
                    }
                }
                toHex(digest())
            }
        }

        private fun toHex(bytes: ByteArray): String {
            // Masking turns signed bytes into 0 to 255, so -1 renders as "ff".
            return bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
        }

        private fun hashText(value: String): String {
            return toHex(
                MessageDigest.getInstance("SHA-256")
                    .digest(value.toByteArray(Charsets.UTF_8))
            )
        }
    }
}
