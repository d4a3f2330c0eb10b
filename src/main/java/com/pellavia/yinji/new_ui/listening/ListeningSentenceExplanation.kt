/*
 * Pairs a sentence id with its translation, an understanding text and lists of explained words and
 * phrases, with every field nullable.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningSentenceExplanation(val sentenceId: String? = null, val translation: String? = null, val understanding: String? = null, val words: List<ListeningExplanationWord>? = null, val phrases: List<ListeningExplanationPhrase>? = null)
