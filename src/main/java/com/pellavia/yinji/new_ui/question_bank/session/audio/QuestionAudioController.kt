/*
 * Plays one question's audio clip from an HTTPS URL through a single MediaPlayer, and reports
 * every state change to onStateChanged. setSource records the URL and resets the player.
 * togglePlayback then moves from IDLE or ERROR to LOADING, where prepareAndPlay fetches the file
 * into an app cache directory through resolveAudioFile and calls prepareAsync. The prepared,
 * completion and error listeners then carry the state on to READY, PLAYING, PAUSED or ERROR.
 * uiState is the shared record: coroutines compare its url with the source they started for, so
 * stale results are dropped. Audio focus is held only while playing; after release, callbacks and
 * late coroutines do nothing.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.pellavia.yinji.new_ui.question_bank.session.renderer.WebContentUtils
import com.pellavia.yinji.new_utils.PlaybackErrorLogger
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * uiState, released and the job fields are plain vars with no synchronization, read both by the
 * public methods and by coroutines launched in scope.
 */
class QuestionAudioController(
    context: Context,
    private val scope: CoroutineScope,
    private val onStateChanged: (QuestionAudioUiState) -> Unit,
) {
    /**
     * The application context is kept so the controller does not hold on to the passed Context for
     * its lifetime.
     */
    private val context = context.applicationContext
    private val audioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * One player per controller, reused across sources through reset.
     */
    private val mediaPlayer = MediaPlayer()
    private var prepareJob: Job? = null
    private var progressJob: Job? = null
    /**
     * Last state sent to onStateChanged; it is only assigned inside updateState, so the field and
     * the callback stay in step.
     */
    private var uiState = QuestionAudioUiState()
    /**
     * Marked pending by prepareAndPlay and consumed in onPrepared to auto-start. setSource,
     * release, focus loss and errors reset it, which cancels that auto-start.
     */
    private val gate = OneShotFlag()
    /**
     * Once true, listener callbacks and finished coroutines return early, and a second release
     * call does nothing.
     */
    private var released = false

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Every kind of focus loss, including the duckable one, pauses playback rather than
            // lowering the volume.
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            -> pauseOnFocusLoss()
        }
    }

    init {
        @Suppress("DEPRECATION")
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setOnPreparedListener { player -> onPrepared(player) }
        mediaPlayer.setOnCompletionListener { player -> onCompletion(player) }
        mediaPlayer.setOnErrorListener { player, what, extra -> onError(player, what, extra) }
    }

    /**
     * A source that fails isSafeHttpsUrl becomes null, so prepareAndPlay later returns at once.
     * Setting the same URL again, including null twice, returns early and keeps current playback.
     */
    fun setSource(source: String?) {
        val url = source?.trim()?.takeIf(WebContentUtils::isSafeHttpsUrl)
        if (uiState.url == url) return
        // The gate and jobs are cleared before the reset, so a pending prepare cannot auto-start
        // with the old source.
        gate.reset()
        prepareJob?.cancel()
        progressJob?.cancel()
        abandonAudioFocus()
        runCatching { mediaPlayer.reset() }.onFailure { error ->
            PlaybackErrorLogger.logError("question reset", error)
        }
        // The new state is built from the URL alone, so old duration, position and error are not
        // carried over.
        updateState(QuestionAudioUiState(url = url))
    }

    fun togglePlayback() {
        // LOADING falls to else and is ignored, so repeated taps during a download do not launch a
        // second prepare.
        when (uiState.status) {
            PlaybackState.PLAYING -> pausePlayback()
            PlaybackState.READY,
            PlaybackState.PAUSED,
            -> startPlayback()
            PlaybackState.IDLE,
            PlaybackState.ERROR,
            -> prepareAndPlay()
            else -> Unit
        }
    }

    fun seekTo(positionMillis: Int) {
        // Seeking works only once prepared; in IDLE, LOADING or ERROR the call is ignored.
        if (uiState.status !in setOf(
                PlaybackState.READY,
                PlaybackState.PLAYING,
                PlaybackState.PAUSED,
            )
        ) return

        // Example: with durationMillis 90000, a request for 120000 seeks to 90000 and -50 seeks to
        // 0.
        val maxPosition = uiState.durationMillis.coerceAtLeast(0)
        val target = positionMillis.coerceIn(0, maxPosition)
        runCatching { mediaPlayer.seekTo(target) }
            .onSuccess { updateState(uiState.copy(positionMillis = target)) }
            .onFailure { error -> PlaybackErrorLogger.logError("question seek", error) }
    }

    fun release() {
        if (released) return
        // Set first, so the early return makes release run its body once.
        released = true
        gate.reset()
        prepareJob?.cancel()
        progressJob?.cancel()
        abandonAudioFocus()
        // Listeners are detached before the player is released; the callbacks also check released.
        mediaPlayer.setOnPreparedListener(null)
        mediaPlayer.setOnCompletionListener(null)
        mediaPlayer.setOnErrorListener(null)
        runCatching { mediaPlayer.release() }
            .onFailure { error -> PlaybackErrorLogger.logError("question release", error) }
    }

    private fun prepareAndPlay() {
        // Without a URL nothing happens and the status stays as it is.
        val source = uiState.url ?: return
        // Marked before launching, so onPrepared, reached via prepareAsync, starts playback
        // automatically.
        gate.markPending()
        prepareJob?.cancel()
        updateState(uiState.copy(status = PlaybackState.LOADING, errorMessage = null))
        prepareJob = scope.launch {
            try {
                val audioFile = resolveAudioFile(source)
                // uiState.url is read again after the download. If setSource changed the source or
                // release ran meanwhile, the file stays cached but is not loaded.
                if (!released && uiState.url == source) {
                    // The player may still hold an earlier data source, and setDataSource is only
                    // valid on a reset player.
                    mediaPlayer.reset()
                    @Suppress("DEPRECATION")
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer.setDataSource(audioFile.absolutePath)
                    // Returns at once; onPrepared or onError continues the flow.
                    mediaPlayer.prepareAsync()
                }
            } catch (error: CancellationException) {
                // Rethrown so that a cancelled job is not reported as a load error.
                throw error
            } catch (error: Exception) {
                // Failures for a superseded source are dropped without logging or changing state.
                if (!released && uiState.url == source) {
                    PlaybackErrorLogger.logError("question download or prepare", error)
                    gate.reset()
                    reportError()
                }
            }
        }
    }

    /**
     * Returns the cached file when it is usable, otherwise downloads it. The whole body runs on
     * the IO dispatcher.
     */
    private suspend fun resolveAudioFile(source: String): File = withContext(Dispatchers.IO) {
        val cacheDirectory = File(context.cacheDir, CACHE_DIR_NAME)
        check(cacheDirectory.exists() || cacheDirectory.mkdirs()) { "无法创建音频缓存目录" }
        val target = File(cacheDirectory, WebContentUtils.buildHashedFileName(source))
        // Cache hit means a non-empty file within the size cap. Its timestamp is refreshed before
        // trimCache is called with it as targetFile.
        if (target.isFile && target.length() in 1..MAX_AUDIO_BYTES) {
            target.setLastModified(System.currentTimeMillis())
            AudioCacheCleaner.trimCache(cacheDirectory, targetFile = target)
            return@withContext target
        }
        // A leftover empty or oversized file is deleted so the download can replace it.
        if (target.exists()) target.delete()

        // The download goes to a unique temp file in the same directory, so a partial file never
        // appears under the final name.
        val tempFile = File.createTempFile("${target.name}.", ".download", cacheDirectory)
        val connection = URL(source).openConnection() as HttpsURLConnection
        try {
            connection.apply {
                connectTimeout = CONNECT_TIMEOUT_MS
                readTimeout = READ_TIMEOUT_MS
                // Redirects are not followed, so a 3xx response falls outside 200..299 and fails.
                instanceFollowRedirects = false
                useCaches = true
            }
            connection.connect()
            val status = connection.responseCode
            if (status !in 200..299) {
                PlaybackErrorLogger.logError(
                    "question download httpStatus=$status",
                    IOException("Audio HTTP failure"),
                )
                error("音频下载失败，HTTP $status")
            }
            val declaredSize = connection.contentLengthLong
            // An unknown length (-1) or zero passes here; the read loop still caps the bytes
            // actually received.
            check(declaredSize <= 0L || declaredSize <= MAX_AUDIO_BYTES) { "音频文件过大" }

            // Space is reserved for the declared size, or for the full cap of 104,857,600 bytes
            // when the size is unknown.
            AudioCacheCleaner.trimCache(
                cacheDirectory,
                reserveBytes = if (declaredSize > 0L) declaredSize else MAX_AUDIO_BYTES,
            )
            connection.inputStream.use { input ->
                tempFile.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var written = 0L
                    while (true) {
                        // Checked on each buffer so that cancelling from setSource or release
                        // stops a long download. The exception then deletes the temp file.
                        currentCoroutineContext().ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        written += read
                        // Checked before writing, so the temp file never holds more than
                        // MAX_AUDIO_BYTES.
                        check(written <= MAX_AUDIO_BYTES) { "音频文件过大" }
                        output.write(buffer, 0, read)
                    }
                }
            }
            check(tempFile.length() > 0L) { "音频内容为空" }
            // If the rename fails, the content is copied over the target and the temp file is
            // removed.
            if (!tempFile.renameTo(target)) {
                tempFile.copyTo(target, overwrite = true)
                tempFile.delete()
            }
            target.setLastModified(System.currentTimeMillis())
            AudioCacheCleaner.trimCache(cacheDirectory, targetFile = target)
            target
        } catch (error: Exception) {
            // Any failure removes the partial temp file; the connection is closed in finally
            // either way.
            tempFile.delete()
            throw error
        } finally {
            connection.disconnect()
        }
    }

    private fun startPlayback() {
        // Focus is requested on every start, including auto-start after prepare. A refusal moves
        // to ERROR with a retry message.
        if (!requestAudioFocus()) {
            PlaybackErrorLogger.logError(
                "question audio focus denied",
                IllegalStateException("Audio focus denied"),
            )
            reportError("音频暂时无法播放，请稍后重试")
            return
        }
        runCatching { mediaPlayer.start() }
            .onSuccess {
                updateState(uiState.copy(status = PlaybackState.PLAYING, errorMessage = null))
                // Polling starts after PLAYING is set, because its loop stops once the status is
                // anything else.
                startProgressUpdates()
            }
            .onFailure { error ->
                PlaybackErrorLogger.logError("question start", error)
                abandonAudioFocus()
                reportError()
            }
    }

    private fun pausePlayback() {
        runCatching { mediaPlayer.pause() }
            .onSuccess {
                // The poller is stopped before the paused position is written, so no later tick
                // overwrites it.
                progressJob?.cancel()
                abandonAudioFocus()
                updateState(uiState.copy(status = PlaybackState.PAUSED, positionMillis = readPositionMs()))
            }
            .onFailure { error -> PlaybackErrorLogger.logError("question pause", error) }
    }

    /**
     * Resetting the gate also stops a pending auto-start, so focus loss during loading leaves the
     * clip READY instead of playing.
     */
    fun pauseOnFocusLoss() {
        gate.reset()
        if (uiState.status == PlaybackState.PLAYING) {
            pausePlayback()
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        if (released) return
        // A negative duration is stored as 0.
        val duration = player.duration.coerceAtLeast(0)
        updateState(
            uiState.copy(
                status = PlaybackState.READY,
                durationMillis = duration,
                positionMillis = 0,
                errorMessage = null,
            )
        )
        // Starts only if a play request is still pending and nothing reset the gate since.
        if (gate.consumePending()) {
            startPlayback()
        }
    }

    private fun onCompletion(player: MediaPlayer) {
        if (released) return
        progressJob?.cancel()
        runCatching {
            // Rewinding keeps the player prepared, so the next toggle from READY starts again
            // without a new download.
            player.seekTo(0)
        }.onFailure { error ->
            PlaybackErrorLogger.logError("question rewind after completion", error)
        }
        abandonAudioFocus()
        updateState(
            uiState.copy(
                status = PlaybackState.READY,
                positionMillis = 0,
                durationMillis = player.duration.coerceAtLeast(0),
            )
        )
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    private fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (released) return true
        PlaybackErrorLogger.logMediaError(
            operation = "question media callback",
            what = what,
            extra = extra,
        )
        gate.reset()
        progressJob?.cancel()
        abandonAudioFocus()
        reportError()
        return true
    }

    @Suppress("DEPRECATION")
    private fun requestAudioFocus(): Boolean {
        // Uses the deprecated listener overload; abandonAudioFocus must pass the same listener to
        // drop this request.
        val result = audioManager.requestAudioFocus(
            focusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
        )
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @Suppress("DEPRECATION")
    private fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(focusChangeListener)
    }

    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = scope.launch {
            // The loop ends by itself once the status leaves PLAYING. Position and duration are
            // re-read every 500 ms.
            while (isActive && uiState.status == PlaybackState.PLAYING) {
                updateState(
                    uiState.copy(
                        positionMillis = readPositionMs(),
                        durationMillis = readDurationMs(),
                    )
                )
                delay(PROGRESS_INTERVAL_MS)
            }
        }
    }

    private fun readPositionMs(): Int {
        // On failure the last known position is kept rather than jumping to 0.
        return runCatching { mediaPlayer.currentPosition.coerceAtLeast(0) }
            .getOrElse { error ->
                PlaybackErrorLogger.logError("question read position", error)
                uiState.positionMillis
            }
    }

    private fun readDurationMs(): Int {
        return runCatching { mediaPlayer.duration.coerceAtLeast(0) }
            .getOrElse { error ->
                PlaybackErrorLogger.logError("question read duration", error)
                uiState.durationMillis
            }
    }

    /**
     * Position and duration drop to 0. From ERROR, togglePlayback prepares again.
     */
    private fun reportError(message: String = "音频加载失败，点击重试") {
        updateState(
            uiState.copy(
                status = PlaybackState.ERROR,
                errorMessage = message,
                positionMillis = 0,
                durationMillis = 0,
            )
        )
    }

    private fun updateState(state: QuestionAudioUiState) {
        uiState = state
        // The callback runs synchronously on whichever thread changed the state.
        onStateChanged(state)
    }

    private companion object {
        const val CACHE_DIR_NAME = "question_audio"
        /**
         * The read timeout applies to each blocking read, not to the whole download.
         */
        const val CONNECT_TIMEOUT_MS = 15_000
        const val READ_TIMEOUT_MS = 30_000
        const val PROGRESS_INTERVAL_MS = 500L
        /**
         * Used both for the cache-hit check and for the download cap.
         */
        const val MAX_AUDIO_BYTES = 100L * 1024L * 1024L
        const val BUFFER_SIZE = DEFAULT_BUFFER_SIZE
    }
}
