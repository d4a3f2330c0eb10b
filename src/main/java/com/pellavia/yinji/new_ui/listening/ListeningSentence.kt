/*
 * A data holder for one listening sentence: its text, translation, start and end times and word
 * tokens, with every field nullable.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningSentence(val id: String? = null, val text: String? = null, val translation: String? = null, val startTime: Int? = null, val endTime: Int? = null, val tokens: List<ListeningWordToken>? = null)
