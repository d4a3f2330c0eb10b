/*
 * Plays a list of audio URLs as one continuous track, giving each segment its own PlayerStates
 * inside a Slot. load first fills in every segment duration, from the caller, the cache or by
 * probing unknown segments one at a time in probeSlot. Once all durations are known it builds an
 * AudioSegmentIndex timeline and seekToInternal loads the target segment as currentSlot, starts it
 * when prepared and preloads the following segment into nextSlot. Player callbacks, resolver
 * coroutines and 30 s timeouts act only while their slot is still current, next or probe, and
 * generation lets load and resolveDurations stop when a state callback has restarted or paused the
 * player. A failed slot is reloaded at most once when a resolver exists; otherwise a failing next
 * slot is dropped and any other failure ends in ERROR.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pellavia.yinji.new_ui.listening.PlayerStates.PlaybackState
import com.pellavia.yinji.new_utils.PlaybackErrorLogger
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ListeningSourcePlayer(
    private val context: Context,
    private val onState: (PlaybackState) -> Unit,
    private val onTimeline: (List<Int>) -> Unit = {},
) {
    // One player per segment index. prepared is set only after a positive duration is read,
    // retrying allows a single reload, position is the segment-local offset used when reloading,
    // and job is the pending resolver coroutine.
    private class Slot(val index: Int) {
        lateinit var player: PlayerStates
        lateinit var timeout: Runnable
        var prepared = false
        var retrying = false
        var position = 0
        var job: Job? = null
    }

    // Normally changed through setState so onState hears it, but reset writes it directly without
    // a callback.
    var state = PlaybackState.PAUSED
        private set
    var speed = 1f
        private set
    val isIdle: Boolean
        get() = currentSlot == null
    // Stays 0 until every segment duration is known and the timeline is built.
    val totalDuration: Int
        get() = timeline?.totalDurationMs ?: 0
    val isPlaying: Boolean
        get() = timeline != null && (currentSlot?.let { it.prepared && it.player.isPlaying } == true)

    private var sourceResolver: AccountScope.Lease? = null
    private var urls = emptyList<String>()
    private var durations = mutableListOf<Int>()
    // Built only from a full list of positive durations; seekTo and seekToInternal do nothing
    // while it is null.
    private var timeline: AudioSegmentIndex? = null
    private var currentSlot: Slot? = null
    private var nextSlot: Slot? = null
    // Slot used only to learn the duration of a segment whose length is still unknown
    private var probeSlot: Slot? = null
    // Absolute position in ms across all segments, kept while slots are torn down so play can
    // resume there.
    private var position = 0
    private var playWhenReady = false
    // Incremented by reset, pause while loading and handlePlaybackError; a saved copy that no
    // longer matches shows that a callback started something newer.
    private var generation = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val durationCache = DurationCache()

    fun load(
        urls: List<String>,
        startPosition: Int = 0,
        autoPlay: Boolean = true,
        cachedDurations: List<Int> = emptyList(),
        resolver: AccountScope.Lease? = null,
    ) {
        reset()
        // An empty list or any blank URL ends in UNAVAILABLE after a full reset.
        if (urls.isEmpty() || urls.any { it.isBlank() }) return markUnavailable()
        this.urls = urls.toList()
        sourceResolver = resolver
        // Caller durations are used only when they cover every URL and all are positive. Otherwise
        // each starts at 0 (unknown) or at a cached value, and with a resolver every segment is
        // probed again.
        durations = if (cachedDurations.size == urls.size && cachedDurations.all { it > 0 }) {
            cachedDurations.toMutableList()
        } else {
            urls.map { if (resolver != null) 0 else durationCache[it] ?: 0 }.toMutableList()
        }
        playWhenReady = autoPlay
        position = startPosition.coerceAtLeast(0)
        // onState(LOADING) runs outside code that may call reset, pause or load. If it does,
        // generation changes and this load stops before probing.
        val currentGeneration = generation
        setState(PlaybackState.LOADING)
        if (currentGeneration == generation) resolveDurations()
    }

    fun play() {
        if (state == PlaybackState.PLAYING) return pause()
        // After the last segment ends, play restarts from 0 and plays.
        if (state == PlaybackState.FINISHED) return seekToInternal(0, true)
        val slot = currentSlot
        playWhenReady = true
        // A prepared slot toggles directly. With no slot but URLs left, as after pausing during
        // loading or after an error, the source is reloaded at the saved position.
        // durations.toList() copies first because reset clears the list in place.
        if (slot?.prepared == true) slot.player.togglePlayPause()
        else if (slot == null && urls.isNotEmpty()) load(urls, position, true, durations.toList(), sourceResolver)
    }

    fun pause() {
        playWhenReady = false
        // While loading nothing is audible yet, so the slots are dropped and generation moves on
        // so pending callbacks are ignored; position is kept for play.
        if (state == PlaybackState.LOADING) {
            position = captureCurrentPosition()
            releaseSlots()
            generation++
            setState(PlaybackState.PAUSED)
        } else if (state == PlaybackState.PLAYING) {
            currentSlot?.player?.pause()
        }
    }

    fun seekTo(absolutePosition: Int) {
        val index = timeline ?: return
        val target = index.locate(absolutePosition) ?: return
        val slot = currentSlot
        // A load that was going to play counts as playing, so the seek keeps that intent.
        val wasPlaying = state == PlaybackState.PLAYING || (state == PlaybackState.LOADING && playWhenReady)
        position = index.toAbsolutePosition(target.index, target.positionMs)
        // Within the already prepared segment the player seeks in place; leaving FINISHED for an
        // earlier point reports PAUSED.
        if (slot?.prepared == true && slot.index == target.index) {
            slot.player.seekTo(target.positionMs)
            if (state == PlaybackState.FINISHED && position < totalDuration) setState(PlaybackState.PAUSED)
        } else {
            seekToInternal(position, wasPlaying)
        }
    }

    fun setSpeed(value: Float): Boolean {
        // Only finite positive speeds are accepted. If the current player refuses, speed is not
        // stored.
        if (value.isInfinite() || value.isNaN() || value <= 0f) return false
        currentSlot?.let { if (!it.player.setSpeed(value)) return false }
        speed = value
        // Later slots get speed from createSlot and startCurrentSlot.
        nextSlot?.player?.setSpeed(value)
        return true
    }

    fun release() {
        reset()
        durationCache.clear()
        scope.cancel()
    }

    fun reset() {
        generation++
        releaseSlots()
        sourceResolver = null
        urls = emptyList()
        durations.clear()
        timeline = null
        position = 0
        playWhenReady = false
        // No onState call here; markUnavailable and load report their own state afterward.
        state = PlaybackState.PAUSED
    }

    fun markUnavailable() {
        reset()
        setState(PlaybackState.UNAVAILABLE)
    }

    fun handlePlaybackError() {
        // Position is read before releaseSlots clears currentSlot, so play can resume from the
        // failure point.
        position = captureCurrentPosition()
        generation++
        releaseSlots()
        playWhenReady = false
        setState(PlaybackState.ERROR)
    }

    private fun setState(newState: PlaybackState) {
        state = newState
        onState(newState)
    }

    fun captureCurrentPosition(): Int {
        val slot = currentSlot
        // Uses the live player only when prepared and not in error; otherwise returns the last
        // stored absolute position.
        if (slot?.prepared == true && slot.player.getState() != PlaybackState.ERROR) {
            position = timeline?.toAbsolutePosition(slot.index, slot.player.position) ?: position
        }
        return position
    }

    // Probes the first unknown duration. Each finished probe fills all matching URLs and calls
    // this again, so durations [90000, 0, 0] probe index 1, then 2, then build the timeline.
    private fun resolveDurations() {
        durations.indexOfFirst { it <= 0 }.takeIf { it >= 0 }?.let { index ->
            createSlot(index).also {
                probeSlot = it
                loadSlot(it, 0, autoPlay = false)
            }
            return
        }
        val currentGeneration = generation
        if (!buildTimeline()) return handlePlaybackError()
        if (currentGeneration == generation) seekToInternal(position, playWhenReady)
    }

    private fun buildTimeline(): Boolean {
        // The AudioSegmentIndex constructor may throw; the error is logged and timeline becomes
        // null so the caller reports ERROR.
        val indexResult = runCatching { AudioSegmentIndex(durations) }
        indexResult.exceptionOrNull()?.let { PlaybackErrorLogger.logError("listening build timeline", it) }
        val index = indexResult.getOrNull()
        timeline = index
        if (index == null) return false
        // On success the full duration list goes to the listener and to the resolver.
        onTimeline(durations.toList())
        sourceResolver?.updateDurations(durations)
        return true
    }

    private fun seekToInternal(absolutePosition: Int, autoPlay: Boolean) {
        val index = timeline ?: return
        val target = index.locate(absolutePosition) ?: return
        position = index.toAbsolutePosition(target.index, target.positionMs)
        playWhenReady = autoPlay
        val oldCurrent = currentSlot
        // A preloaded next slot for the target segment is kept; every other slot is stopped.
        val reusable = nextSlot?.takeIf { it.index == target.index }
        // Clearing currentSlot before stopping makes callbacks from the stopped players fail
        // isActiveSlot.
        currentSlot = null
        nextSlot?.takeIf { it !== reusable }?.let(::releaseSlot)
        nextSlot = null
        oldCurrent?.let(::releaseSlot)
        val slot = reusable ?: createSlot(target.index)
        currentSlot = slot
        // A reused prepared slot starting at 0, the normal advance after a segment ends, starts at
        // once. Any other target reloads and reports LOADING.
        if (slot.prepared && target.positionMs == 0) startCurrentSlot(slot)
        else {
            slot.prepared = false
            setState(PlaybackState.LOADING)
            // The LOADING callback may have replaced currentSlot, so only a slot still current is
            // loaded.
            if (currentSlot === slot) loadSlot(slot, target.positionMs, autoPlay = false)
        }
    }

    private fun startCurrentSlot(slot: Slot) {
        if (currentSlot !== slot) return
        slot.player.setSpeed(speed)
        // Starting toggles the freshly prepared player; without play intent it reports PAUSED.
        if (playWhenReady) slot.player.togglePlayPause() else setState(PlaybackState.PAUSED)
        if (playWhenReady) preloadNext(slot)
    }

    private fun preloadNext(slot: Slot) {
        // At most one lookahead slot, and none after the last segment.
        if (currentSlot !== slot || nextSlot != null || slot.index >= urls.lastIndex) return
        createSlot(slot.index + 1).also {
            nextSlot = it
            loadSlot(it, 0, autoPlay = false)
        }
    }

    private fun createSlot(index: Int): Slot = Slot(index).apply {
        player = PlayerStates(context) { onPlayerStateChanged(this, it) }
        player.setSpeed(speed)
        // If the slot is still active 30 s after loadSlot armed this, the wait is logged and
        // retried.
        timeout = Runnable {
            if (isActiveSlot(this)) {
                logSlotError(this, "load timeout timeoutMs=30000", TimeoutException("Audio preparation exceeded 30000ms"))
                retrySlot(this)
            }
        }
    }

    private fun loadSlot(slot: Slot, positionMs: Int, autoPlay: Boolean) {
        // Cancelling the old job and timeout first lets loadSlot be called again on the same slot
        // for a retry.
        slot.job?.cancel()
        mainHandler.removeCallbacks(slot.timeout)
        slot.position = positionMs
        // The timeout covers source resolution and preparation together.
        mainHandler.postDelayed(slot.timeout, 30_000L)
        val url = urls[slot.index]
        val resolver = sourceResolver ?: return slot.player.load(url, positionMs, playWhenReady = false)
        slot.job = scope.launch {
            try {
                // Retries pass autoPlay true and use resolve; first loads use resolveProbe and
                // tell it whether this is the probe slot.
                val resolved = if (autoPlay) resolver.resolve(url) else resolver.resolveProbe(url, slot === probeSlot)
                // Skipped if the slot was released or replaced while the resolver ran.
                if (isActiveSlot(slot)) slot.player.load(resolved, positionMs, playWhenReady = false)
            } catch (_: CancellationException) {
            } catch (throwable: Exception) {
                if (isActiveSlot(slot)) {
                    logSlotError(slot, "resolve source", throwable)
                    retrySlot(slot)
                }
            }
        }
    }

    private fun onPlayerStateChanged(slot: Slot, newState: PlaybackState) {
        // Callbacks from released or replaced slots are dropped.
        if (!isActiveSlot(slot)) return
        if (newState == PlaybackState.ERROR || newState == PlaybackState.UNAVAILABLE) {
            logSlotError(slot, "player failure state=$newState", IllegalStateException("Player state=$newState"))
            return retrySlot(slot)
        }
        // A PAUSED report on an unprepared slot whose player reports isPlaying is treated as the
        // end of preparation and read for its duration.
        if (newState == PlaybackState.PAUSED && !slot.prepared && slot.player.isPlaying) {
            val resolvedDuration = slot.player.duration
            if (resolvedDuration <= 0) {
                logSlotError(slot, "invalid duration=$resolvedDuration", IllegalStateException("Audio duration must be positive"))
                // A bad lookahead segment is dropped quietly; a bad current or probe segment stops
                // playback with ERROR.
                if (slot === nextSlot) {
                    nextSlot = null
                    releaseSlot(slot)
                } else {
                    handlePlaybackError()
                }
                return
            }
            slot.prepared = true
            mainHandler.removeCallbacks(slot.timeout)
            durationCache[urls[slot.index]] = resolvedDuration
            if (slot === probeSlot) {
                // The same source may appear several times; all copies share the probed duration
                val resolved = urls[slot.index]
                urls.indices.forEach { if (urls[it] == resolved) durations[it] = resolvedDuration }
                probeSlot = null
                releaseSlot(slot)
                resolveDurations()
            } else {
                // A stale cached or caller duration, such as 60000 against a real 61000, rebuilds
                // the timeline before the segment starts.
                if (durations[slot.index] != resolvedDuration) {
                    durations[slot.index] = resolvedDuration
                    if (!buildTimeline()) {
                        handlePlaybackError()
                        return
                    }
                }
                if (slot === currentSlot) startCurrentSlot(slot)
            }
            return
        }
        // Only the current slot's later state changes reach onState.
        if (slot !== currentSlot) return
        when (newState) {
            PlaybackState.LOADING -> setState(PlaybackState.LOADING)
            PlaybackState.PLAYING, PlaybackState.PAUSED -> {
                // Play or pause started by the player itself updates the stored play intent.
                playWhenReady = newState == PlaybackState.PLAYING
                setState(newState)
                if (playWhenReady) preloadNext(slot)
            }
            PlaybackState.FINISHED -> {
                // Position moves to the end of the finished segment; the last segment reports
                // FINISHED, any other continues through seekToInternal with the current play
                // intent.
                position = timeline?.toAbsolutePosition(slot.index, durations[slot.index]) ?: 0
                if (slot.index == urls.lastIndex) {
                    playWhenReady = false
                    setState(PlaybackState.FINISHED)
                } else {
                    seekToInternal(position, playWhenReady)
                }
            }
            else -> {}
        }
    }

    private fun retrySlot(slot: Slot) {
        // Only sources with a resolver are retried, and each slot only once.
        if (sourceResolver != null && !slot.retrying) {
            slot.retrying = true
            slot.prepared = false
            // For the current slot the retry resumes at the segment offset of the absolute
            // position; lookahead and probe slots reuse their load offset.
            val retryPosition = if (slot === currentSlot) timeline?.locate(position)?.positionMs ?: slot.position else slot.position
            slot.player.release()
            // Reloading a lookahead slot leaves the visible state alone.
            if (slot !== nextSlot) setState(PlaybackState.LOADING)
            loadSlot(slot, retryPosition, true)
        } else if (slot === nextSlot) {
            nextSlot = null
            releaseSlot(slot)
        } else {
            handlePlaybackError()
        }
    }

    private fun releaseSlots() {
        // Fields are cleared before stopping, so stop callbacks see the slots as inactive.
        listOfNotNull(currentSlot, nextSlot, probeSlot).also {
            currentSlot = null
            nextSlot = null
            probeSlot = null
        }.forEach(::releaseSlot)
    }

    // Does not clear slot references; callers do that before or after.
    private fun releaseSlot(slot: Slot) {
        slot.job?.cancel()
        mainHandler.removeCallbacks(slot.timeout)
        slot.player.stop()
    }

    private fun isActiveSlot(slot: Slot): Boolean = slot === currentSlot || slot === nextSlot || slot === probeSlot

    // The role is worked out from which field currently holds the slot, so a detached slot is
    // labelled current.
    private fun logSlotError(slot: Slot, message: String, throwable: Throwable) = PlaybackErrorLogger.logError(
        "listening $message segment=${slot.index} role=${if (slot === probeSlot) "probe" else if (slot === nextSlot) "next" else "current"} retry=${slot.retrying}",
        throwable,
    )

    // Access-ordered cache of known durations per source, capped at 256 entries
    class DurationCache : LinkedHashMap<String, Int>(32, 0.75f, true) {
        // The map is built in access order, so once an insert takes it past 256 entries the least
        // recently read or written duration is dropped.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>?): Boolean = size > 256
    }
}
