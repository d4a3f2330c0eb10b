/*
 * Holds a non-null language and text, both required at construction.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordSpeechRequest(
    val language: String,
    val text: String,
)
