/*
 * Plays a word's pronunciation in UK or US English. It asks synthesize for an audio URL, checks
 * that URL, caches it for that word and language, and passes it to the player. A generation
 * counter ties each async callback to the request that started it, and stop raises the counter so
 * callbacks from older requests do nothing. State changes go to onState with the language, or null
 * when idle. Bad input, a timeout or a bad response leads to onFailure, after stop for the last
 * two.
 */
package com.pellavia.yinji.new_ui.listening

import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ListeningWordSpeechController(
    private val scope: CoroutineScope,
    private val audio: ListeningWordPlayer,
    private val synthesize: suspend (ListeningWordSpeechRequest) -> ListeningResponse<ListeningWordSpeechResult>,
    private val onState: (String?, PlayerState) -> Unit,
    private val onFailure: () -> Unit
) {
    private var job: Job? = null
    /**
     * Every stop raises this, and every play calls stop. A captured requestId matches it only
     * while that request is still the current one.
     */
    private var generation = 0
    private var currentKey: Pair<String, String>? = null
    private var state = PlayerState.IDLE
    private val cache = LinkedHashMap<Pair<String, String>, String>()

    fun play(word: String?, language: String) {
        if (word.isNullOrBlank() || language !in listOf("uk", "us")) {
            onFailure()
            return
        }
        val key = word to language
        // Taps on the same word while it is still loading are ignored.
        if (currentKey == key && state == PlayerState.LOADING) return
        stop()
        // Read after stop has raised generation, so this id belongs to the new request only.
        val requestId = generation
        currentKey = key
        updateState(language, PlayerState.LOADING)
        job = scope.launch {
            try {
                val url = cache[key] ?: run {
                    val response = withTimeout(30_000L) {
                        synthesize(ListeningWordSpeechRequest(language, word))
                    }
                    check(response.success)
                    val resolved = response.data?.url.orEmpty()
                    val uri = URI(resolved)
                    // Only http or https URLs with a host pass. Anything else throws and is
                    // reported through onRequestFailed.
                    check(uri.scheme in listOf("https", "http") && !uri.host.isNullOrBlank())
                    resolved
                }
                ensureActive()
                // A newer play/stop call has superseded this request.
                if (requestId != generation) return@launch
                cache[key] = url
                audio.play(
                    text = url,
                    onState = { playerState ->
                        if (requestId == generation) {
                            if (playerState == PlayerState.IDLE) stop() else updateState(language, playerState)
                        }
                    },
                    onFinished = { onRequestFailed(requestId, key) }
                )
            } catch (error: CancellationException) {
                // A timeout counts as a failure. Other cancellations, such as those caused by
                // stop, are rethrown.
                if (error is TimeoutCancellationException) onRequestFailed(requestId, key) else throw error
            } catch (_: Exception) {
                onRequestFailed(requestId, key)
            }
        }
    }

    fun stop() {
        generation++
        job?.cancel()
        job = null
        currentKey = null
        audio.stop()
        updateState(null, PlayerState.IDLE)
    }

    private fun updateState(key: String?, newState: PlayerState) {
        state = newState
        onState(key, newState)
    }

    private fun onRequestFailed(requestId: Int, key: Pair<String, String>) {
        if (requestId != generation) return
        cache.remove(key)
        stop()
        onFailure()
    }
}
