/*
 * Wraps one ExoPlayer at a time for audio playback and reports each state change through onState.
 * load builds a fresh player, and its listener moves state through LOADING, PAUSED, PLAYING and
 * FINISHED as the player buffers, becomes ready or ends. Seeks go through seekInternal, which
 * pauses, reports LOADING and holds the target in seekTarget until the next READY or ENDED event
 * settles it. playRequested records whether playback should resume after loading or seeking, and
 * audio focus is requested before play and abandoned on pause, finish and release.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.pellavia.yinji.new_utils.PlaybackErrorLogger

@UnstableApi
class PlayerStates(context: Context, private val onState: (PlaybackState) -> Unit) {
    enum class PlaybackState { LOADING, PLAYING, PAUSED, FINISHED, ERROR, UNAVAILABLE }
    private val appContext = context.applicationContext
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var player: ExoPlayer? = null
    /**
     * active turns true on the first READY event; until then position and duration read 0, and
     * seekTo and tryPlay do nothing.
     */
    private var active = false
    /**
     * pendingPosition holds the start offset until the first READY; while a seek is in flight,
     * seekTarget is non-null and is reported as the position.
     */
    private var pendingPosition = 0; private var seekTarget: Int? = null
    private var reachedEnd = false; private var playRequested = false
    private var state = PlaybackState.PAUSED; private var speed = 1f
    /**
     * Settles state after loading or a seek. If play was wanted and the position is at the end,
     * playback finishes and focus is dropped; otherwise the state becomes PAUSED and playback
     * restarts if play is still wanted. For example, a seek to 60000 in a 60000 ms track with play
     * requested ends as FINISHED.
     */
    private fun evaluateEnd(player: ExoPlayer) {
        if (playRequested && (reachedEnd || player.playbackState == Player.STATE_ENDED || (duration > 0 && position >= duration))) {
            playRequested = false; audioManager.abandonAudioFocus(focusListener)
            updateState(PlaybackState.FINISHED)
        } else {
            updateState(PlaybackState.PAUSED)
            if (this.player === player && playRequested && state == PlaybackState.PAUSED) {
                tryPlay()
            }
        }
    }

    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange <= AudioManager.AUDIOFOCUS_LOSS) {
            pause()
        }
    }
    private fun updateState(newState: PlaybackState) { state = newState; onState(newState) }
    private fun reportError(operation: String, throwable: Exception) {
        PlaybackErrorLogger.logError("listening $operation", throwable)
        enterErrorState()
    }

    // region Public control
    fun load(url: String, initialMs: Int = 0, playWhenReady: Boolean = true) {
        // Any previous player is released first, which also clears every seek, end and play flag.
        release()
        pendingPosition = initialMs.coerceAtLeast(0)
        playRequested = playWhenReady
        try {
            val createdPlayer = ExoPlayer.Builder(appContext)
                .setLooper(Looper.getMainLooper())
                .build()
            player = createdPlayer
            // Passing false leaves audio focus to this class, which requests and abandons it
            // through audioManager.
            createdPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(), false)
            createdPlayer.setWakeMode(C.WAKE_MODE_LOCAL)
            createdPlayer.trackSelectionParameters = createdPlayer.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true).build()
            createdPlayer.setPlaybackSpeed(speed)
            createdPlayer.addListener(object : Player.Listener {
                override fun onEvents(eventPlayer: Player, events: Player.Events) {
                    if (player !== createdPlayer) return
                    when (eventPlayer.playbackState) {
                        Player.STATE_BUFFERING -> if (state != PlaybackState.LOADING) updateState(PlaybackState.LOADING)
                        Player.STATE_READY -> {
                            if (!active) {
                                active = true
                                // On the first READY, the start position is clamped to the
                                // now-known duration, so a start of 90000 in a 60000 ms track
                                // seeks to 60000. A target of 0 falls through to normal READY
                                // handling.
                                val target = pendingPosition.coerceIn(0, duration)
                                pendingPosition = 0
                                if (target > 0) {
                                    seekInternal(target, playRequested)
                                    return
                                }
                            }
                            seekTarget = null
                            if (state == PlaybackState.LOADING) {
                                evaluateEnd(createdPlayer)
                            }
                        }
                        Player.STATE_ENDED -> {
                            // An end reached by a seek is settled like a READY; an end during
                            // normal playback finishes directly.
                            if (seekTarget != null) {
                                seekTarget = null
                                evaluateEnd(createdPlayer)
                            } else if (state != PlaybackState.FINISHED && playRequested) {
                                playRequested = false; audioManager.abandonAudioFocus(focusListener)
                                updateState(PlaybackState.FINISHED)
                            }
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    if (player !== createdPlayer) return
                    PlaybackErrorLogger
                        .logError("listening exoplayer callback code=${error.errorCode}", error)
                    enterErrorState()
                }
            })
            updateState(PlaybackState.LOADING)
            // onState may have replaced or released this player; if so, preparation stops here.
            if (player !== createdPlayer) return
            createdPlayer.setMediaItem(MediaItem.fromUri(url))
            createdPlayer.prepare()
        } catch (e: Exception) {
            reportError("prepare", e)
        }
    }

    fun pause() {
        playRequested = false
        // During a seek only the intent changes: with playRequested now false, the seek settles as
        // PAUSED.
        if (seekTarget != null) {
            audioManager.abandonAudioFocus(focusListener)
            return
        }
        // While loading, nothing is playing yet, so the player is released and the state is reset
        // to PAUSED.
        if (state == PlaybackState.LOADING) {
            resetToPaused()
            return
        }
        if (state != PlaybackState.PLAYING) return
        try {
            player?.pause()
            audioManager.abandonAudioFocus(focusListener)
            updateState(PlaybackState.PAUSED)
        } catch (e: Exception) {
            reportError("pause", e)
        }
    }

    fun stop() {
        release()
    }

    fun enterErrorState() {
        release()
        updateState(PlaybackState.ERROR)
    }

    fun seekTo(timeMs: Int) {
        if (!active) return
        // A request of 75000 in a 60000 ms track seeks to 60000. A seek already in flight keeps
        // its resume intent; otherwise playback resumes only if it was PLAYING.
        val target = timeMs.coerceIn(0, duration)
        seekInternal(target, if (seekTarget != null) playRequested else state == PlaybackState.PLAYING)
    }

    fun setSpeed(requested: Float): Boolean {
        // NaN, infinite and non-positive speeds are rejected; an accepted speed is also applied to
        // players that load creates later.
        if (requested.isInfinite() || requested.isNaN() || requested <= 0f) return false
        return try {
            player?.setPlaybackSpeed(requested)
            speed = requested
            true
        } catch (e: Exception) {
            PlaybackErrorLogger
                .logError("listening set speed requested=$requested current=$speed", e)
            false
        }
    }

    fun release() {
        val oldPlayer = player
        // player is cleared before the release so that callbacks from the old player fail their
        // identity checks.
        player = null; active = false
        pendingPosition = 0; seekTarget = null; reachedEnd = false; playRequested = false
        oldPlayer?.release()
        audioManager.abandonAudioFocus(focusListener)
    }
    // endregion
    // region Read model
    fun getState() = state
    val position: Int
        get() = seekTarget ?: when { active && reachedEnd -> duration; active -> player?.currentPosition?.coerceIn(0, duration.toLong())?.toInt() ?: 0; else -> 0 }
    val duration: Int
        get() = if (active) player?.duration?.coerceIn(0, Int.MAX_VALUE.toLong())?.toInt() ?: 0 else 0
    fun getSpeed() = speed
    val isPlaying: Boolean
        get() {
            if (!active || seekTarget != null) return false
            val playbackState = player?.playbackState
            return playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED
        }
    val isInactive: Boolean
        get() = !active
    // endregion
    fun resetToPaused() {
        release()
        updateState(PlaybackState.PAUSED)
    }
    fun togglePlayPause() {
        if (seekTarget != null) {
            playRequested = !playRequested
        } else if (state == PlaybackState.PLAYING) {
            pause()
        } else {
            tryPlay()
        }
    }
    fun markUnavailable() {
        release()
        updateState(PlaybackState.UNAVAILABLE)
    }
    // region Private playback actions
    private fun seekInternal(target: Int, resume: Boolean) {
        val currentPlayer = player ?: return
        // seekTarget is set before any player call, so position reports the target at once; a
        // target at or past the duration sets reachedEnd, which lets evaluateEnd finish.
        seekTarget = target
        reachedEnd = duration > 0 && target >= duration
        playRequested = resume
        try {
            currentPlayer.pause()
            updateState(PlaybackState.LOADING)
            if (player === currentPlayer) {
                currentPlayer.seekTo(target.toLong())
            }
        } catch (e: Exception) {
            reportError("seek", e)
        }
    }

    private fun tryPlay() {
        if (!active) return
        playRequested = true
        if (seekTarget != null) return
        // Asking to play at the end restarts with a seek to 0 and resume set, rather than calling
        // play.
        if (reachedEnd || state == PlaybackState.FINISHED || player?.playbackState == Player.STATE_ENDED || (duration > 0 && position >= duration)) {
            seekInternal(0, true)
            return
        }
        val result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // When focus is refused, the play intent is dropped and the state reports PAUSED.
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playRequested = false
            updateState(PlaybackState.PAUSED)
            return
        }
        try {
            player?.play()
            updateState(PlaybackState.PLAYING)
        } catch (e: Exception) {
            reportError("start", e)
        }
    }
    // endregion
}
