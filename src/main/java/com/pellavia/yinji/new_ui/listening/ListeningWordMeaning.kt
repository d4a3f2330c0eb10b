/*
 * Pairs a nullable posType with a nullable translation, both defaulting to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordMeaning(
    val posType: String? = null,
    val translation: String? = null,
)
