package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.pellavia.yinji.new_ui.listening.PlayerStates.PlaybackState

/**
 * Sentence-by-sentence ("intensive") playback over the session's player: plays one transcript
 * sentence, repeats it as the settings say, waits the interval between rounds and moves on.
 * isPlaying is true while this mode drives the player; isWaitingToPlay while it waits out an
 * interval.
 */
class ListeningPlayer(context: Context, private val session: ListeningPlaybackSession) {
    private val handler = Handler(Looper.getMainLooper())
    var settings = ListeningIntensiveSettings()
        private set
    var sentences: List<ListeningSentence> = emptyList()
        private set
    private var completedLoops = 0

    /** elapsedRealtime at which a waiting round continues; 0 while not waiting. */
    var resumeAt = 0L
        private set

    /**
     * Translations are not spoken here, so a translation mode other than 0 falls back to the
     * original audio.
     */
    val isOriginalFallback: Boolean
        get() = isPlaying && settings.translationMode != 0

    var isPlaying = false
        private set
    var isWaitingToPlay = false
        private set
    var sentenceIndex = 0
        private set

    private val watcher = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            val end = sentences.getOrNull(sentenceIndex)?.endTime
            if (!isWaitingToPlay && end != null && session.playerValue.state == PlaybackState.PLAYING &&
                session.playerValue.captureCurrentPosition() >= end
            ) {
                onSentenceEnd()
            }
            handler.postDelayed(this, TICK_MS)
        }
    }

    private val nextRound = Runnable {
        isWaitingToPlay = false
        resumeAt = 0L
        playSentence()
        session.refreshState()
    }

    fun updateSettings(value: ListeningIntensiveSettings) {
        settings = value
    }

    /**
     * Enters sentence mode at the sentence playing now. False when the transcript has no timed
     * sentence within the audio (not loaded yet, or none).
     */
    fun start(): Boolean {
        loadSentences()
        if (sentences.isEmpty()) return false
        selectSentence(SentenceUtils.findSentenceIndex(sentences, session.position))
        return true
    }

    fun currentSentence(): ListeningSentence? = if (isPlaying) sentences.getOrNull(sentenceIndex) else null

    /** Plays the current sentence again from its start. */
    fun repeatSentence() {
        if (isPlaying) selectSentence(sentenceIndex)
    }

    fun togglePlay() = resume()

    /** Enters sentence mode at the given sentence of the current transcript. */
    fun selectSentence(index: Int) {
        loadSentences()
        if (sentences.isEmpty()) return
        sentenceIndex = index.coerceIn(sentences.indices)
        completedLoops = 0
        handler.removeCallbacks(nextRound)
        isWaitingToPlay = false
        if (!isPlaying) {
            isPlaying = true
            handler.postDelayed(watcher, TICK_MS)
        }
        playSentence()
        session.refreshState()
    }

    /** Seeks inside the current sentence; the position is kept within its range. */
    fun seekWithinSentence(position: Int) {
        val sentence = sentences.getOrNull(sentenceIndex) ?: return
        val start = sentence.startTime ?: return
        val end = sentence.endTime ?: return
        session.playerValue.seekTo(position.coerceIn(start, end))
    }

    /** Pauses or continues the current sentence. */
    fun resume() {
        if (!isPlaying) return
        handler.removeCallbacks(nextRound)
        val wasWaiting = isWaitingToPlay
        isWaitingToPlay = false
        resumeAt = 0L
        if (wasWaiting) playSentence()
        else if (session.playerValue.state == PlaybackState.PLAYING) session.playerValue.pause() else session.playerValue.play()
        session.refreshState()
    }

    /** The session's player reports a state: the end of the audio also ends the sentence. */
    fun onPlaybackStateChanged(state: PlaybackState) {
        if (isPlaying && !isWaitingToPlay && state == PlaybackState.FINISHED) onSentenceEnd()
    }

    /** Leaves sentence mode and pauses the player. */
    fun stopPlayback() {
        if (!isPlaying) return
        release()
        session.playerValue.pause()
        session.refreshState()
    }

    fun release() {
        isPlaying = false
        isWaitingToPlay = false
        resumeAt = 0L
        completedLoops = 0
        handler.removeCallbacks(watcher)
        handler.removeCallbacks(nextRound)
    }

    private fun loadSentences() {
        sentences = SentenceUtils.filterValid(
            session.detail?.transcript(session.durations).orEmpty(),
            session.playerValue.totalDuration
        )
    }

    private fun playSentence() {
        val start = sentences.getOrNull(sentenceIndex)?.startTime ?: return
        session.playerValue.seekTo(start)
        if (session.playerValue.state != PlaybackState.PLAYING) session.playerValue.play()
    }

    private fun onSentenceEnd() {
        completedLoops++
        val next = SentenceUtils.nextIndex(sentenceIndex, sentences.size, completedLoops, settings)
        if (next == null) {
            stopPlayback()
            return
        }
        if (next != sentenceIndex) completedLoops = 0
        sentenceIndex = next
        session.playerValue.pause()
        isWaitingToPlay = true
        val wait = settings.intervalSeconds.coerceAtLeast(0) * 1_000L
        resumeAt = SystemClock.elapsedRealtime() + wait
        handler.postDelayed(nextRound, wait)
        session.refreshState()
    }

    private companion object {
        const val TICK_MS = 100L
    }
}
