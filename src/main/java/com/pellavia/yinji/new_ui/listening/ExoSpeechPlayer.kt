/*
 * Plays one speech clip from a URL at a time on a new ExoPlayer per call, mapping its events to
 * LOADING, PLAYING and IDLE through onState. play releases any earlier player and pauses the
 * shared listening session. The listener and the timeout compare against the stored player, so
 * callbacks from a released one are dropped. Only one loading timeout runs at a time; it runs on
 * the main looper and is held in pendingTimeout.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class ExoSpeechPlayer(context: Context) : ListeningWordPlayer {
    private val context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    private var pendingTimeout: Runnable? = null

    override fun play(url: String, onState: (PlayerState) -> Unit, onError: () -> Unit) {
        // Releasing first clears player, so late callbacks from the old instance fail the identity
        // checks.
        stop()
        ListeningPlaybackSession.getInstance(context).pause()
        val exoPlayer = ExoPlayer.Builder(context).build()
        player = exoPlayer
        exoPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .build(),
            /* handleAudioFocus= */ true,
        )
        exoPlayer.setHandleAudioBecomingNoisy(true)
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                if (player === exoPlayer) {
                    cancelTimeout()
                    onError()
                }
            }

            override fun onEvents(player: Player, events: Player.Events) {
                if (this@ExoSpeechPlayer.player !== exoPlayer) return
                // Branches are tested in order: ENDED wins over isPlaying, and a READY player that
                // is paused or suppressed, such as after losing audio focus, reports IDLE. Other
                // states leave the last report unchanged.
                when {
                    player.playbackState == Player.STATE_ENDED -> {
                        cancelTimeout()
                        onState(PlayerState.IDLE)
                    }
                    player.isPlaying -> {
                        cancelTimeout()
                        onState(PlayerState.PLAYING)
                    }
                    player.playbackState == Player.STATE_BUFFERING -> {
                        // Each buffering event reports LOADING again and restarts the full
                        // timeout.
                        startLoading(onState, exoPlayer, onError)
                    }
                    player.playbackState == Player.STATE_READY &&
                        (!player.playWhenReady || player.playbackSuppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_NONE) -> {
                        cancelTimeout()
                        onState(PlayerState.IDLE)
                    }
                }
            }
        })
        // The timeout is armed before prepare, so a source that never becomes ready still ends in
        // onError.
        startLoading(onState, exoPlayer, onError)
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun stop() {
        pendingTimeout?.let(handler::removeCallbacks)
        pendingTimeout = null
        // player is cleared before release, so the identity checks treat this instance as stale
        // from then on.
        player?.let {
            player = null
            it.release()
        }
    }

    /** Reports loading and (re)arms the timeout that fails playback if loading takes too long. */
    private fun startLoading(
        onState: (PlayerState) -> Unit,
        exoPlayer: ExoPlayer,
        onError: () -> Unit,
    ) {
        onState(PlayerState.LOADING)
        cancelTimeout()
        val timeout = Runnable {
            onTimeout(exoPlayer, onError)
        }
        handler.postDelayed(timeout, LOADING_TIMEOUT_MS)
        pendingTimeout = timeout
    }

    private fun cancelTimeout() {
        pendingTimeout?.let(handler::removeCallbacks)
        pendingTimeout = null
    }

    private fun onTimeout(exoPlayer: ExoPlayer, onError: () -> Unit) {
        // This only reports the error; the player is not released here.
        if (player === exoPlayer) {
            onError()
        }
    }

    companion object {
        /**
         * 20 seconds of loading before onError.
         */
        private const val LOADING_TIMEOUT_MS = 20_000L
    }
}
