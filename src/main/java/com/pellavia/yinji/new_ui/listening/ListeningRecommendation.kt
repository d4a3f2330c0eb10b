/*
 * Data holder pairing an optional type string with an optional collection.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningRecommendation(
    val type: String? = null,
    val collection: ListeningCollection? = null,
)
