/*
 * Holds one sentence for speech playback: its spoken text, translation, audio URL and display
 * tokens, each nullable.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningTtsSentence(
    val id: String? = null,
    val ttsText: String? = null,
    val translation: String? = null,
    val ttsUrl: String? = null,
    val displayTokens: List<ListeningWordToken>? = null
)
