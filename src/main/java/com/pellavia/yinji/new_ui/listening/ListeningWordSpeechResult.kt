/*
 * Holds an optional voice id and URL, both defaulting to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordSpeechResult(
    val voiceId: String? = null,
    val url: String? = null,
)
