/*
 * Builds a ListeningWordSpeechController that plays audio through an ExoSpeechPlayer and shows a
 * short toast on failure.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.widget.Toast
import com.pellavia.yinji.R
import kotlinx.coroutines.CoroutineScope

fun wordSpeechController(
    context: Context,
    scope: CoroutineScope,
    onState: (String?, PlayerState) -> Unit,
): ListeningWordSpeechController {
    // Synthesis pauses the shared listening session before requesting audio, and play pauses it
    // again before the clip starts.
    return ListeningWordSpeechController(
        scope = scope,
        audio = ExoSpeechPlayer(context),
        synthesize = { request ->
            ListeningPlaybackSession.getInstance(context).pause()
            synthesizeListeningWord(request)
        },
        onState = onState,
        onFailure = {
            Toast.makeText(
                context,
                R.string.listening_word_speech_error,
                Toast.LENGTH_SHORT,
            ).show()
        },
    )
}
