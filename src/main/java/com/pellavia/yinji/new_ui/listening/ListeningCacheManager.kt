/*
 * Routes listening-cache audio playback per account scope. openAudioCache hands out a Lease bound
 * to one shared Controller per scope, and each lease decides per URL whether playback uses a
 * stored local file, the raw URL, or a proxy URL from the controller's lazily built ProxyServer.
 * The controller keeps one FileRecord per proxy URL, so flags such as bypassed and checksumWritten
 * carry across leases of the same scope. One object-wide Mutex serializes resolution, duration
 * writes, release and eviction, and eviction always passes the files of live leases as protected.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import com.pellavia.yinji.new_gsy.cache.ProxyServer
import com.pellavia.yinji.new_gsy.cache.SourceInfo
import com.pellavia.yinji.new_gsy.cache.sourcestorage.SourceInfoStorage
import com.pellavia.yinji.new_utils.PlaybackErrorLogger
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AccountScope {
    class Lease internal constructor(
        private val scope: String,
        private val controller: Controller,
        val entry: ListeningCacheEntry,
    ) {
        /**
         * Set synchronously by release, so any resolve or resolveProbe that takes the mutex
         * afterwards throws CancellationException.
         */
        private val closed = AtomicBoolean(false)
        private val urls = entry.detail.playbackUrls().orEmpty()
        /**
         * The store paths for every playback URL of this entry at its revision; Controller.files()
         * unions these so eviction protects them while the lease is registered.
         */
        val files = urls.map { controller.store.audioFile(entry.revision, it) }.toSet()

        suspend fun resolve(rawUrl: String): String = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (closed.get()) throw CancellationException("Listening cache lease closed")
                // Marking the record bypassed makes later resolveProbe calls in this controller
                // return the raw URL, and makes Controller.release delete any stored audio for it.
                controller.record(entry.revision, rawUrl).bypassed = true
                rawUrl
            }
        }

        suspend fun resolveProbe(rawUrl: String, prepareOffline: Boolean): String = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (closed.get()) throw CancellationException("Listening cache lease closed")
                // A URL outside the entry's playback URLs fails with IllegalStateException.
                check(rawUrl in urls)
                val record = controller.record(entry.revision, rawUrl)
                // Locked on the record because onFile, run as the proxy server's cache callback,
                // reads and writes the same flags without the mutex.
                val localFile = synchronized(record) {
                    if (record.bypassed) return@synchronized null
                    // A file returned by the store counts as a local hit; a null result after a
                    // hit or a written checksum, while the record's file still exists, switches
                    // the URL to bypass.
                    controller.store.getAudioFile(entry.revision, rawUrl).also { file ->
                        if (file != null) {
                            record.localHit = true
                        } else if (
                            (record.localHit || record.checksumWritten) && record.file.isFile
                        ) {
                            // The record was already served or completed; stop routing it
                            // through the proxy cache.
                            record.bypassed = true
                        }
                    }
                }
                localFile?.let { return@withLock it.absolutePath }
                // Offline preparation and bypassed URLs get the raw URL without touching any cache
                // files.
                if (prepareOffline || record.bypassed) return@withLock rawUrl
                // Before the first proxy use, stored audio and any leftover partial are removed so
                // the proxy starts empty; if the partial cannot be deleted, the raw URL is used
                // and cleared stays false, so the next call retries.
                if (!record.cleared) {
                    controller.store.removeAudio(entry.revision, rawUrl)
                    val partial = File(record.file.path + ".download")
                    if (partial.exists() && !partial.delete()) return@withLock rawUrl
                    record.cleared = true
                }
                // Any failure building the server or proxy URL is logged and playback falls back
                // to the raw URL.
                try {
                    controller.proxyServer().getProxyUrl(record.proxyUrl, false)
                } catch (error: Exception) {
                    PlaybackErrorLogger.logError(
                        "listening create cache proxy",
                        error,
                    )
                    rawUrl
                }
            }
        }

        fun updateDurations(durations: List<Int>) {
            // Copied before launching so later changes to the caller's list do not affect the
            // write; the write runs later under the mutex and errors are dropped.
            val values = durations.toList()
            backgroundScope.launch {
                mutex.withLock {
                    runCatching {
                        controller.store.updateDurations(entry.itemId, entry.revision, values)
                    }
                }
            }
        }

        fun release(): Job {
            // Only the first call does cleanup; later calls still return a Job, which exits
            // without doing anything.
            val started = closed.compareAndSet(false, true)
            return backgroundScope.launch {
                mutex.withLock {
                    if (!started) return@launch
                    controller.leases.remove(this@Lease)
                    if (controller.leases.isEmpty()) {
                        controller.release()
                        // The identity check removes the map entry only if it still points at this
                        // controller.
                        if (controllers[scope] === controller) controllers.remove(scope)
                    }
                    runCatching {
                        // The parent of the scope root is the directory shared by all scopes; a
                        // null parent throws inside runCatching and is ignored.
                        evictDirectory(controller.store.root.parentFile!!)
                    }
                }
            }
        }
    }

    class Controller(
        private val context: Context,
        val store: ListeningCache,
    ) {
        /**
         * Plain collections touched only under the object mutex; records is concurrent because the
         * proxy callbacks read it too.
         */
        val leases = mutableSetOf<Lease>()
        private var server: ProxyServer? = null
        private var released = false
        private val records = ConcurrentHashMap<String, FileRecord>()

        /**
         * Built on first proxy request and reused until release; source info lives only in an
         * in-memory map, not on disk.
         */
        fun proxyServer(): ProxyServer {
            server?.let { return it }
            return ProxyServer.Builder(
                context,
                object : SourceInfoStorage {
                    private val values = ConcurrentHashMap<String, SourceInfo>()
                    override fun put(url: String, sourceInfo: SourceInfo) {
                        values[url] = sourceInfo
                    }
                    override fun get(url: String): SourceInfo? = values[url]
                    override fun release() = values.clear()
                },
            )
                .timeouts(15_000, 30_000)
                .cacheDir(File(store.root, "audio"))
                .fileNameResolver { proxyUrl -> checkNotNull(records[proxyUrl]).file.name }
                .onCacheChanged(::onFile)
                .build()
                .also { server = it }
        }

        fun files(): Set<File> = leases.flatMap { it.files }.toSet()

        fun record(revision: String, rawUrl: String): FileRecord {
            val file = store.audioFile(revision, rawUrl)
            val proxyUrl = rawUrl.substringBefore('#') + "#listening-cache=" + file.name
            return records.getOrPut(proxyUrl) { FileRecord(revision, rawUrl, proxyUrl, file) }
        }

        /**
         * Each step is wrapped in runCatching so one failure does not stop the rest; released =
         * true stops onFile from scheduling further eviction.
         */
        fun release() {
            runCatching {
                server?.release()
            }
            server = null
            released = true
            records.values.forEach { record ->
                runCatching {
                    if (record.bypassed) {
                        store.removeAudio(record.revision, record.url)
                    }
                    File(record.file.path + ".download").delete()
                }
            }
        }

        private fun onFile(file: File) {
            // Every change refreshes the file's modification time, partials included, before
            // partial ".download" files return early.
            file.setLastModified(System.currentTimeMillis())
            if (file.name.endsWith(".download")) return
            records.values.firstOrNull { it.file == file }?.let { record ->
                synchronized(record) {
                    if (!record.bypassed && !record.checksumWritten) {
                        // Stores the write result, so a failed checksum is retried on the next
                        // change of that file.
                        record.checksumWritten = store.writeChecksum(record.revision, record.url)
                    }
                }
            }
            backgroundScope.launch {
                mutex.withLock {
                    if (!released) runCatching { evictDirectory(store.root.parentFile!!) }
                }
            }
        }
    }

    class FileRecord(
        val revision: String,
        val url: String,
        val proxyUrl: String,
        val file: File,
    ) {
        /**
         * Volatile because onFile and resolveProbe read these flags from different threads outside
         * the mutex; cleared and localHit are only touched under the mutex or the record lock.
         */
        @Volatile
        var checksumWritten = false
        @Volatile
        var bypassed = false
        var cleared = false
        var localHit = false
    }

    /**
     * A SupervisorJob keeps one failed background job from cancelling the others.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val controllers = linkedMapOf<String, Controller>()

    suspend fun clearUnused(context: Context, accountScope: String) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // With no controller for the scope nothing is protected, so every file counts as
                // unprotected.
                val keep = controllers[accountScope]?.files().orEmpty()
                cacheFor(context, accountScope).evictUnprotected(keep)
            }
        }
    }

    fun currentScope(context: Context): String {
        val preferences = context.getSharedPreferences("share_date", Context.MODE_PRIVATE)
        // Only when isLogin equals 2 is the stored userId used; otherwise the account part is
        // empty.
        val account = if (preferences.getInt("isLogin", 0) == 2) {
            preferences.getString("userId", "").orEmpty()
        } else {
            ""
        }
        return ListeningCache.accountKey("https://api.listening-app.example", account)
    }

    fun cacheFor(context: Context, accountScope: String): ListeningCache {
        return ListeningCache(File(context.cacheDir, "listening/$accountScope"))
    }

    suspend fun openAudioCache(
        context: Context,
        accountScope: String,
        entry: ListeningCacheEntry,
    ): Lease {
        var lease: Lease? = null
        try {
            return withContext(Dispatchers.IO) {
                mutex.withLock {
                    // Rejects a lease if the logged-in account no longer matches the requested
                    // scope.
                    if (currentScope(context) != accountScope) {
                        throw IllegalStateException("听力账号已变更")
                    }
                    val controller = controllers.getOrPut(accountScope) {
                        Controller(context.applicationContext, cacheFor(context, accountScope))
                    }
                    Lease(accountScope, controller, entry).also { controller.leases.add(it) }
                        .also { lease = it }
                }
            }
        } catch (error: Exception) {
            // lease is set only after registration, so a failure after that point, such as
            // cancellation, unregisters it before rethrowing.
            lease?.release()
            throw error
        }
    }

    suspend fun trimCache(context: Context) {
        withContext(Dispatchers.IO) {
            // Trims the whole listening directory, protecting files of every controller whose
            // scope root sits directly under it.
            mutex.withLock { evictDirectory(File(context.cacheDir, "listening")) }
        }
    }

    private fun evictDirectory(directory: File) {
        // Reads controllers and their lease sets, so it must be called with the mutex held.
        val protectedFiles = controllers.values
            .filter { it.store.root.parentFile == directory }
            .flatMap { it.files() }
            .toSet()
        ListeningCache(directory).trimToMaxBytes(protectedFiles)
    }
}
