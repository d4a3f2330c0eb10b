/*
 * Keeps one process-wide listening session that drives a ListeningSourcePlayer for the main audio
 * and a ListeningPlayer for sentence previews. playList, loadTrack and the transport methods
 * change the playlist and the play flags. Each track load runs as a coroutine that reads the
 * account-scoped repository, opens an audio cache lease and hands the URLs to the player, and a
 * version counter discards results from loads that were superseded. Every visible change goes
 * through bumpStateVersion, which saves a resume snapshot to SharedPreferences and then increments
 * stateVersionFlow so observers re-read the public properties. The init block restores that
 * snapshot, and preference and lifecycle listeners either reset the session on an account change
 * or pause it once no activity is started and no service runs.
 */
package com.pellavia.yinji.new_ui.listening

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.new_utils.PlaybackErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * The constructor is private, so instances come only from getInstance and every caller shares the
 * same playlist, player and flags. The session's coroutines run on Dispatchers.Main.immediate and
 * its handler uses the main looper.
 */
class ListeningPlaybackSession private constructor(context: Context) {
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps a failed load or sleep coroutine from cancelling the scope, so later
     * loads can still launch. The scope is never cancelled in this class.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Carries no data of its own; its value changes only so that collectors know to re-read the
     * session properties.
     */
    private val stateVersion = MutableStateFlow(0)
    val stateVersionFlow: StateFlow<Int> = stateVersion

    /**
     * The account scope that the playlist, repository and resume snapshot belong to. It is re-read
     * from AccountScope at startup and whenever the login preferences change.
     */
    var scopeKey = ""
        private set
    private lateinit var repository: ListeningResourceRepository
    /**
     * Holds activities between onStart and onStop; an empty set lets cleanupIfIdle pause playback.
     */
    private val activities = mutableSetOf<Activity>()
    /**
     * Cleared by pause, the sleep timer and idle cleanup, and set again by explicit play actions.
     * Auto-advance and autoplay after a load need both this flag and playRequested, while
     * pausePlayer clears only playRequested.
     */
    private var shouldPlay = true

    var playlistIds: List<String> = emptyList()
        private set
    var playlistNames: List<String> = emptyList()
        private set
    var currentIndex = 0
        private set
    var collectionName = ""
        private set
    var collectionId = ""
        private set
    var coverUrl = ""
        private set
    var itemImages: List<String> = emptyList()
        private set
    /**
     * Empty when itemImages is shorter than the playlist or when the index is out of its range.
     */
    val currentItemImage: String
        get() = itemImages.getOrNull(currentIndex).orEmpty()
    var detail: ListeningResourceDetail? = null
        private set
    var durations: List<Int> = emptyList()
        private set
    var detailLoading = false
        private set
    var hasSubtitles = false
        private set
    /**
     * Set when the background refresh finds a newer revision than the cached detail being played.
     * It is cleared on every new load and on reset.
     */
    var resourceFailed = false
        private set
    /**
     * Position kept while no detail is loaded, so that position and the resume snapshot report the
     * requested start instead of the idle player's position.
     */
    private var savedProgress = 0
    var repeatOne = false
        private set
    var sleepDeadline = 0L
        private set

    /**
     * Both flags are also written from outside this class. playbackToken is incremented on every
     * service start and stop, so each start gets a new value.
     */
    var serviceRunning = false
    var serviceStopped = false
    var playbackToken = 0

    /**
     * True while the current track is meant to play. It is set from loadTrack's autoPlay and by
     * play actions, and cleared by pause and by a failed service start.
     */
    private var playRequested = false
    /**
     * Created on first use. While its isPlaying is true, the transport methods control the preview
     * instead of the main player.
     */
    val previewPlayer by lazy { ListeningPlayer(appContext, this) }

    /**
     * Because && binds tighter than ||, this is true in two cases: the preview player is playing
     * and waiting to play, or play is both requested and allowed while the main track is loading
     * its detail, loading audio or playing.
     */
    val isPlaybackActive: Boolean
        get() = previewPlayer.isPlaying && previewPlayer.isWaitingToPlay ||
            playRequested && shouldPlay && (
                detailLoading || playerValue.state == PlayerStates.PlaybackState.LOADING ||
                    playerValue.state == PlayerStates.PlaybackState.PLAYING
                )
    /**
     * Example: right after loadTrack(2, 30000) this returns 30000, until displayResource clears
     * detailLoading and the player reports its own position.
     */
    val position: Int
        get() = if (detailLoading || detail == null) savedProgress else playerValue.captureCurrentPosition()
    /**
     * Incremented by every loadTrack and reset. A load coroutine compares the value it captured
     * against this one and drops results that arrive after a newer request.
     */
    private var requestVersion = 0
    private var loadJob: Job? = null
    /**
     * Lease on the current track's audio cache. It is released when the track changes, when a load
     * fails and on reset.
     */
    private var audioCache: AccountScope.Lease? = null
    private var sleepJob: Job? = null
    lateinit var playerValue: ListeningSourcePlayer
        private set

    /**
     * Held in a field because SharedPreferences keeps registered listeners only through weak
     * references. Only the login keys matter, and an unchanged scope is ignored. Otherwise the
     * repository is rebuilt for the new account and the session is reset, which also removes the
     * resume snapshot because the playlist becomes empty.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != "userId" && key != "isLogin") return@OnSharedPreferenceChangeListener
        val nextScope = AccountScope.currentScope(appContext)
        if (nextScope == scopeKey) return@OnSharedPreferenceChangeListener
        scopeKey = nextScope
        repository = newRepository(scopeKey)
        reset()
    }

    /**
     * A result counts as current only if no newer load or reset has happened, the session scope is
     * unchanged, and AccountScope still reports that scope. The last check covers a login change
     * whose listener has not run yet.
     */
    private fun isCurrentRequest(version: Int, key: String): Boolean =
        version == requestVersion && key == scopeKey && AccountScope.currentScope(appContext) == key

    /**
     * Applies a loaded resource: it opens the audio cache when the detail has playback URLs,
     * updates the track image and subtitle flag, and then either loads the player or marks it
     * unavailable. A cache-open failure other than cancellation is logged, and playback goes on
     * with a null cache.
     */
    private suspend fun displayResource(
        result: ListeningResourceLoad,
        requestVersion: Int,
        scopeKey: String,
        position: Int,
        autoPlay: Boolean
    ) {
        if (!isCurrentRequest(requestVersion, scopeKey)) return
        val entry = result.entry
        val urls = entry.detail.playbackUrls()
        val newAudioCache = urls?.let {
            try {
                AccountScope.openAudioCache(appContext, scopeKey, entry)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                PlaybackErrorLogger.logError("listening open audio cache", error)
                null
            }
        }
        // The check is repeated after opening the cache. If the request has gone stale by then,
        // the new lease is released instead of replacing the current one.
        if (!isCurrentRequest(requestVersion, scopeKey)) {
            newAudioCache?.release()
            return
        }
        audioCache = newAudioCache
        // Only the current track's image is replaced. The list is rebuilt to the playlist's
        // length, and missing entries become empty strings.
        result.imageUrl?.let { url ->
            itemImages = playlistIds.mapIndexed { index, _ ->
                if (index == currentIndex) url else itemImages.getOrNull(index).orEmpty()
            }
        }
        detail = entry.detail
        // True only when the load reports text as unavailable and the detail has neither sentences
        // nor TTS sentences.
        hasSubtitles = result.textUnavailable &&
            entry.detail.sentences.isNullOrEmpty() &&
            entry.detail.ttsSentences.isNullOrEmpty()
        detailLoading = false
        if (urls == null) {
            playerValue.markUnavailable()
        } else {
            // Autoplay needs the caller's flag and both play flags as they stand now, so a pause
            // during the fetch leaves the loaded track paused.
            playerValue.load(
                urls,
                position,
                autoPlay && playRequested && shouldPlay,
                entry.durations,
                newAudioCache
            )
        }
        bumpStateVersion()
        // Failures while trimming the cache are ignored, so they cannot undo a display that
        // succeeded.
        runCatching { AccountScope.trimCache(appContext) }
    }

    /**
     * Does nothing if the service is already running. If ListeningPlaybackService.start returns
     * false, both play flags are cleared, so the main track will not autoplay.
     */
    private fun ensureServiceRunning() {
        if (serviceRunning) return
        playbackToken++
        serviceRunning = ListeningPlaybackService.start(appContext, playbackToken)
        if (!serviceRunning) {
            playRequested = false
            shouldPlay = false
        }
    }

    /**
     * Clears both service flags and bumps the token before asking Android to stop the service.
     */
    private fun stopService() {
        playbackToken++
        serviceRunning = false
        serviceStopped = false
        appContext.stopService(Intent(appContext, ListeningPlaybackService::class.java))
    }

    /**
     * Builds a repository over the account's cache, with a fetcher that calls the collection-item
     * API. Errors are logged and rethrown, so the repository and loadTrack see them, while
     * cancellation passes through without logging.
     */
    private fun newRepository(scopeKey: String): ListeningResourceRepository {
        val cache = AccountScope.cacheFor(appContext, scopeKey)
        return ListeningResourceRepository(cache) { id ->
            try {
                RetrofitClient.getInstance().createService(ListeningApi::class.java)
                    .getCollectionItem(id)
                    .await()
                    .requireData()
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                PlaybackErrorLogger.logError("listening request detail", error)
                throw error
            }
        }
    }

    /**
     * Called by the main player on each state change. The position is captured on ERROR, PAUSED
     * and LOADING only while a detail is shown, so a player that was reset during a load cannot
     * overwrite savedProgress.
     */
    private fun onPlayerState(state: PlayerStates.PlaybackState) {
        if (!detailLoading && detail != null && (
                state == PlayerStates.PlaybackState.ERROR ||
                    state == PlayerStates.PlaybackState.PAUSED ||
                    state == PlayerStates.PlaybackState.LOADING
                )) {
            savedProgress = playerValue.captureCurrentPosition()
        }
        previewPlayer.onPlaybackStateChanged(state)
        bumpStateVersion()
        // While a preview plays, an end-of-track event never advances the playlist.
        if (previewPlayer.isPlaying) return
        // Advances only when the track has finished, the playlist is not empty and playback is
        // both requested and allowed.
        if (state != PlayerStates.PlaybackState.FINISHED ||
            playlistIds.isEmpty() || !playRequested || !shouldPlay
        ) return
        val next = ListeningSentenceUtils.getNextIndex(
            currentIndex,
            playlistIds.size,
            repeatOne,
            true
        )
        // If getNextIndex returns the current index, the track replays without a reload; null
        // means stop; any other index loads that track with autoplay.
        when (next) {
            currentIndex -> playerValue.play()
            null -> Unit
            else -> loadTrack(next)
        }
    }

    /**
     * Returns the session to an empty playlist: it stops the preview and the service, invalidates
     * in-flight loads through requestVersion, releases the audio lease and cancels the sleep
     * timer. The final bump removes the resume snapshot because the playlist is now empty.
     */
    fun reset() {
        previewPlayer.release()
        stopService()
        requestVersion++
        loadJob?.cancel()
        loadJob = null
        audioCache?.release()
        audioCache = null
        playerValue.reset()
        playlistIds = emptyList()
        playlistNames = emptyList()
        currentIndex = 0
        collectionName = ""
        collectionId = ""
        coverUrl = ""
        itemImages = emptyList()
        detail = null
        durations = emptyList()
        detailLoading = false
        hasSubtitles = false
        resourceFailed = false
        savedProgress = 0
        repeatOne = false
        playRequested = false
        shouldPlay = true
        sleepJob?.cancel()
        sleepJob = null
        sleepDeadline = 0L
        bumpStateVersion()
    }

    /**
     * Drops blank ids, realigns names and images with the ids that are kept, and maps index from
     * the caller's list onto the filtered list. Example: ids [a, ' ', b] with index 2 keep [a, b]
     * and target 1. Index 1 points at the dropped entry, so it is clamped into 0..1 and also
     * selects b. A list of only blank ids is ignored.
     */
    fun playList(
        ids: List<String>,
        names: List<String>,
        index: Int,
        collectionName: String,
        coverUrl: String = "",
        autoPlay: Boolean = true,
        collectionId: String = "",
        itemImages: List<String> = emptyList()
    ) {
        val sourceEntries = ids.mapIndexedNotNull { itemIndex, rawId ->
            val trimmed = rawId.trim()
            if (trimmed.isEmpty()) null else trimmed to itemIndex
        }
        val validIds = sourceEntries.map { it.first }
        if (validIds.isEmpty()) return
        val validNames = sourceEntries.map { (_, originalIndex) ->
            names.getOrNull(originalIndex).orEmpty()
        }
        val validImages = sourceEntries.map { (_, originalIndex) ->
            itemImages.getOrNull(originalIndex).orEmpty()
        }
        this.itemImages = validImages
        val originalIndex = sourceEntries.indexOfFirst { it.second == index }
        val targetIndex = if (originalIndex >= 0) originalIndex else index.coerceIn(validIds.indices)
        // When the ids are unchanged, only the metadata is updated, and the current track keeps
        // going unless a different index was requested.
        if (playlistIds == validIds) {
            playlistNames = validNames
            this.collectionId = collectionId
            this.collectionName = collectionName
            this.coverUrl = coverUrl
            if (targetIndex != currentIndex) loadTrack(targetIndex, autoPlay = autoPlay) else {
                if (autoPlay) resumeIfIdle()
                bumpStateVersion()
            }
            return
        }
        playlistIds = validIds
        playlistNames = validNames
        currentIndex = targetIndex
        this.collectionId = collectionId
        this.collectionName = collectionName
        this.coverUrl = coverUrl
        loadTrack(targetIndex, autoPlay = autoPlay)
    }

    /**
     * While a preview plays, this resumes the preview instead. Otherwise a playing main track is
     * paused and shouldPlay stays set. In any other state, playback is requested, the service
     * starts, and the current track is either reloaded at savedProgress, if the player is idle, or
     * resumed.
     */
    fun togglePlay() {
        if (previewPlayer.isPlaying) {
            previewPlayer.resume()
            return
        }
        if (playlistIds.isEmpty()) return
        if (playerValue.state == PlayerStates.PlaybackState.PLAYING) {
            playRequested = false
            playerValue.pause()
        } else {
            playRequested = true
            shouldPlay = true
            ensureServiceRunning()
            if (playerValue.isIdle) loadTrack(currentIndex, savedProgress) else playerValue.play()
        }
    }

    fun toggleRepeatOne() = setRepeatOne(!repeatOne)

    fun setRepeatOne(value: Boolean) {
        if (repeatOne == value) return
        repeatOne = value
        bumpStateVersion()
    }

    /**
     * Negative values clamp to 0. No state bump follows, so the value is saved with the next one.
     */
    fun setSavedProgress(value: Int) {
        savedProgress = value.coerceAtLeast(0)
    }

    /**
     * value is an absolute deadline on the SystemClock.elapsedRealtime clock, which scheduleSleep
     * compares it against. 0 or any negative value cancels the timer, and setting the same
     * deadline again does nothing.
     */
    fun setSleepTimer(value: Long) {
        val nextDeadline = value.coerceAtLeast(0L)
        if (sleepDeadline == nextDeadline) return
        sleepDeadline = nextDeadline
        scheduleSleep()
        bumpStateVersion()
    }

    /**
     * With a preview active, this moves by sentences inside the preview. Otherwise it moves by
     * tracks, clamped to the playlist, and always restarts at 0. Example: with 3 tracks at index
     * 2, offset +1 clamps to 2 and reloads the last track from its start. Autoplay follows whether
     * playback was active.
     */
    fun seekRelative(offset: Int) {
        if (previewPlayer.isPlaying) {
            previewPlayer.selectSentence(previewPlayer.sentenceIndex + offset)
            return
        }
        val nextIndex = (currentIndex + offset).coerceIn(0, (playlistIds.size - 1).coerceAtLeast(0))
        if (playlistIds.isNotEmpty()) {
            loadTrack(nextIndex, 0, autoPlay = isPlaybackActive)
        }
    }

    /**
     * Allows playback and starts the service without setting playRequested, so nothing plays until
     * a load or a play call requests it.
     */
    fun armAutoPlay() {
        shouldPlay = true
        ensureServiceRunning()
    }

    /**
     * Switches to playlist index target and starts an asynchronous load; out-of-range targets are
     * ignored. Session state is reset synchronously first, so observers see the loading state at
     * once. The coroutine captures the request version, scope key and repository, so a later load
     * or account change cannot mix into this one.
     */
    fun loadTrack(
        target: Int,
        position: Int = 0,
        autoPlay: Boolean = true,
        forceRefresh: Boolean = false
    ) {
        if (target !in playlistIds.indices) return
        previewPlayer.release()
        loadJob?.cancel()
        val requestVersion = ++requestVersion
        val resourceId = playlistIds[target]
        val requestScopeKey = scopeKey
        // The old lease is detached now but released inside the coroutine, and the load waits for
        // that release to finish before fetching.
        val oldAudioCache = audioCache
        audioCache = null
        playerValue.reset()
        playRequested = autoPlay
        if (autoPlay) {
            shouldPlay = true
            ensureServiceRunning()
        }
        currentIndex = target
        savedProgress = position.coerceAtLeast(0)
        detail = null
        durations = emptyList()
        detailLoading = true
        hasSubtitles = false
        resourceFailed = false
        bumpStateVersion()
        val requestRepository = repository
        loadJob = scope.launch {
            try {
                oldAudioCache?.release()?.join()
                // A cached entry is shown first, unless forceRefresh is set, and is then refreshed
                // in the background. Without one, the result of refreshOrCached is shown and no
                // second refresh follows.
                val cachedEntry = requestRepository.cached(resourceId)
                val useCache = cachedEntry != null && !forceRefresh
                val result =
                    if (useCache) ListeningResourceLoad(cachedEntry!!) else requestRepository.refreshOrCached(resourceId)
                // savedProgress is read here, after the awaits, so a setSavedProgress call made
                // during the fetch is honoured.
                displayResource(result, requestVersion, requestScopeKey, savedProgress, autoPlay)

                // Only the cache path goes on to a background refresh.
                if (!useCache || !isCurrentRequest(requestVersion, requestScopeKey)) return@launch
                try {
                    val latestEntry = requestRepository.refresh(resourceId)
                    runCatching { AccountScope.trimCache(appContext) }
                    if (isCurrentRequest(requestVersion, requestScopeKey)) {
                        latestEntry.imageUrl?.let { url ->
                            itemImages = playlistIds.mapIndexed { itemIndex, _ ->
                                if (itemIndex == currentIndex) url else itemImages.getOrNull(itemIndex).orEmpty()
                            }
                        }
                        bumpStateVersion()
                    }
                    // Compares against the revision of the cached entry that was displayed. A
                    // mismatch marks the resource as failed but does not reload it.
                    if (isCurrentRequest(requestVersion, requestScopeKey) &&
                        latestEntry.entry.revision != cachedEntry!!.revision
                    ) {
                        // 缓存的修订版本已过期
                        resourceFailed = true
                        bumpStateVersion()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (error: Exception) {
                    PlaybackErrorLogger.logError("listening refresh detail", error)
                    // A not-found or transient (network, 5xx) refresh is only logged, and the
                    // cached detail already displayed stays in use. Any other error goes to the
                    // outer handler, which marks the load failed.
                    if (!ListeningResourceRepository.isNotFound(error) &&
                        !ListeningResourceRepository.shouldRetry(error)
                    ) throw error
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                // Failures from a stale request are dropped silently. Otherwise the cached entry
                // is invalidated unless the error is not-found, and the player is put into its
                // error state.
                if (isCurrentRequest(requestVersion, requestScopeKey)) {
                    PlaybackErrorLogger.logError("listening load detail", error)
                    if (!ListeningResourceRepository.isNotFound(error)) {
                        requestRepository.invalidate(resourceId)
                    }
                    detail = null
                    detailLoading = false
                    hasSubtitles = true
                    playerValue.handlePlaybackError()
                    audioCache?.release()
                    audioCache = null
                    bumpStateVersion()
                }
            } finally {
                oldAudioCache?.release()
            }
        }
    }

    /**
     * With a preview active, only the preview stops. Otherwise both play flags are cleared, so the
     * finished-track handler will not auto-advance.
     */
    fun pause() {
        if (previewPlayer.isPlaying) {
            previewPlayer.stopPlayback()
            return
        }
        playRequested = false
        shouldPlay = false
        playerValue.pause()
        bumpStateVersion()
    }

    /**
     * Unlike pause, this keeps shouldPlay and does not bump the state version.
     */
    fun pausePlayer() {
        playRequested = false
        playerValue.pause()
    }

    /**
     * Seeking always implies playback: the flags are set, the service is started, and the player
     * starts if it is not already playing.
     */
    fun seekTo(position: Int) {
        playRequested = true
        shouldPlay = true
        ensureServiceRunning()
        playerValue.seekTo(position)
        if (playerValue.state != PlayerStates.PlaybackState.PLAYING) playerValue.play()
    }

    /**
     * Removes one entry and keeps currentIndex on the same track. Example: with [a, b, c] at index
     * 2, removing 0 gives index 1. Removing index 2 reloads index 2 clamped to 1, with autoplay if
     * playback was wanted. Removing the last entry resets the session. Images and names are
     * trimmed only when they are long enough to hold that index.
     */
    fun removeAt(removeIndex: Int) {
        if (removeIndex !in playlistIds.indices) return
        val removingCurrent = removeIndex == currentIndex
        val wasPlaying = playRequested && shouldPlay
        playlistIds = playlistIds.toMutableList()
            .also { it.removeAt(removeIndex) }
        itemImages = itemImages.toMutableList()
            .also { if (removeIndex < it.size) it.removeAt(removeIndex) }
        playlistNames = playlistNames.toMutableList()
            .also { if (removeIndex < it.size) it.removeAt(removeIndex) }
        if (playlistIds.isEmpty()) {
            reset()
        } else if (removeIndex < currentIndex) {
            currentIndex--
            bumpStateVersion()
        } else if (removingCurrent) {
            loadTrack(currentIndex.coerceIn(0, playlistIds.lastIndex), autoPlay = wasPlaying)
        } else {
            bumpStateVersion()
        }
    }

    fun ensureServiceIfPlaying() {
        if (isPlaybackActive) ensureServiceRunning()
    }

    /**
     * Starts playback only when neither the main player nor the session reports it as active, so
     * calling this while playing never pauses through togglePlay. A preview that is not waiting to
     * play is resumed instead.
     */
    fun resumeIfIdle() {
        if (previewPlayer.isPlaying) {
            if (!previewPlayer.isWaitingToPlay) previewPlayer.resume()
            return
        }
        if (
            playerValue.state == PlayerStates.PlaybackState.PLAYING
            || isPlaybackActive
        ) return
        togglePlay()
    }

    /**
     * Routes the seek to the preview sentence while a preview plays, and to the main player
     * otherwise.
     */
    fun seekPreview(position: Int) {
        if (previewPlayer.isPlaying) previewPlayer.seekWithinSentence(position) else playerValue.seekTo(position)
    }

    fun refreshState() = bumpStateVersion()

    /**
     * Each state change is saved before observers are notified, so the snapshot matches what they
     * read.
     */
    private fun bumpStateVersion() {
        saveResume()
        stateVersion.value++
    }

    /**
     * Writes the resume snapshot as JSON under one key, and an empty playlist removes the key.
     * position comes from the property above, so during a load it holds the requested start.
     */
    fun saveResume() {
        val resumePrefs = appContext.getSharedPreferences("listening_playback", Context.MODE_PRIVATE)
        if (playlistIds.isEmpty()) {
            resumePrefs.edit().remove("resume").apply()
            return
        }
        val resume = JSONObject()
            .put("scope", scopeKey)
            .put("images", JSONArray(itemImages))
            .put("ids", JSONArray(playlistIds))
            .put("names", JSONArray(playlistNames))
            .put("index", currentIndex)
            .put("position", position)
            .put("collection", collectionName)
            .put("collectionId", collectionId)
            .put("cover", coverUrl)
            .put("speed", playerValue.speed)
            .put("repeatOne", repeatOne)
        resumePrefs.edit().putString("resume", resume.toString()).apply()
    }

    /**
     * Runs once, from init. A snapshot written for another account scope is ignored, and an empty
     * list, a blank id or any parse error leaves the playlist empty. The return statements inside
     * runCatching exit restoreResume itself, because runCatching is inline. The restored track is
     * loaded at its saved position without autoplay.
     */
    private fun restoreResume() {
        val text = appContext.getSharedPreferences("listening_playback", Context.MODE_PRIVATE)
            .getString("resume", null) ?: return
        runCatching {
            val resume = JSONObject(text)
            if (resume.optString("scope") != scopeKey) return
            val ids = resume.getJSONArray("ids")
            val names = resume.getJSONArray("names")
            playlistIds = List(ids.length()) { ids.getString(it) }
            playlistNames = List(names.length()) { names.getString(it) }
            if (playlistIds.isEmpty()) {
                playlistIds = emptyList()
                return
            }
            if (playlistIds.any { it.isBlank() }) {
                playlistIds = emptyList()
                return
            }
            // An out-of-range index is clamped: index 5 with 3 ids becomes 2.
            currentIndex = resume.optInt("index").coerceIn(playlistIds.indices)
            collectionName = resume.optString("collection")
            collectionId = resume.optString("collectionId")
            coverUrl = resume.optString("cover")
            val images = resume.optJSONArray("images")
            // The image list is forced to the number of ids, and a missing array yields empty
            // strings.
            itemImages = List(playlistIds.size) { images?.optString(it).orEmpty() }
            repeatOne = resume.optBoolean("repeatOne")
            playerValue.setSpeed(resume.optDouble("speed", 1.0).toFloat())
            loadTrack(currentIndex, resume.optInt("position"), autoPlay = false)
        }.onFailure {
            playlistIds = emptyList()
            playlistNames = emptyList()
        }
    }

    /**
     * Replaces any pending timer. The coroutine sleeps until the deadline and then checks that it
     * is still the active one, so a timer that was changed or cleared in the meantime does
     * nothing. When it fires, it pauses both players, clears the play flags and stops the service.
     * Example: a deadline 60000 ms past elapsedRealtime waits 60000 ms, and a deadline already
     * past fires at once.
     */
    private fun scheduleSleep() {
        sleepJob?.cancel()
        val deadline = sleepDeadline
        if (deadline <= 0L) {
            sleepJob = null
            return
        }
        sleepJob = scope.launch {
            val remaining = deadline - SystemClock.elapsedRealtime()
            if (remaining > 0) delay(remaining)
            if (sleepDeadline != deadline) return@launch
            sleepDeadline = 0L
            sleepJob = null
            if (previewPlayer.isPlaying) previewPlayer.stopPlayback()
            playRequested = false
            shouldPlay = false
            playerValue.pause()
            bumpStateVersion()
            stopService()
        }
    }

    /**
     * Pauses everything only when no activity is started and the service is neither running nor
     * flagged as stopped; otherwise playback continues in the background.
     */
    private fun cleanupIfIdle() {
        if (activities.isEmpty() && !serviceStopped && !serviceRunning) {
            if (previewPlayer.isPlaying) previewPlayer.stopPlayback()
            shouldPlay = false
            playRequested = false
            playerValue.pause()
            bumpStateVersion()
        }
    }

    companion object {
        /**
         * Volatile together with the double-checked locking in getInstance, so only one session is
         * ever created across threads.
         */
        @Volatile
        private var instance: ListeningPlaybackSession? = null
        private const val SWITCH_DELAY_MS = 500L

        fun getInstance(context: Context): ListeningPlaybackSession =
            instance ?: synchronized(this) {
                // Only the application context is handed to the constructor.
                instance ?: ListeningPlaybackSession(context.applicationContext)
                    .also { instance = it }
            }
    }

    /**
     * Only start and stop matter. A stop schedules cleanup after SWITCH_DELAY_MS and a start
     * cancels it, so moving from one activity to the next does not pause playback.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            activities.add(activity)
            mainHandler.removeCallbacks(cleanupRunnable)
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            activities.remove(activity)
            mainHandler.removeCallbacks(cleanupRunnable)
            mainHandler.postDelayed(cleanupRunnable, SWITCH_DELAY_MS)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private val cleanupRunnable = Runnable { cleanupIfIdle() }

    /**
     * Runs after all the property initializers above, because Kotlin runs them in textual order.
     * playerValue must be assigned before restoreResume, which sets its speed and loads a track.
     * The timeline callback copies the durations and bumps the state.
     */
    init {
        scopeKey = AccountScope.currentScope(appContext)
        repository = newRepository(scopeKey)
        playerValue = ListeningSourcePlayer(
            context = appContext,
            onState = ::onPlayerState,
            onTimeline = {
                durations = it.toList()
                bumpStateVersion()
            }
        )
        // Watches the share_date preferences for login changes. The lifecycle callbacks are
        // registered only when the application context is an Application.
        appContext.getSharedPreferences("share_date", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(preferenceListener)
        (appContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        restoreResume()
    }
}
