/*
 * Nullable summary of one word, its type, link word and core meanings; @Keep stops shrinkers
 * stripping it.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordSummary(
    val id: String? = null,
    val word: String? = null,
    val type: String? = null,
    val linkWord: String? = null,
    val coreMeaningDefinitions: List<ListeningWordMeaning>? = null,
)
