/*
 * Holds one page of recommendations and whether the list has ended.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningMorePage(
    val list: List<ListeningRecommendation>? = null,
    val end: Boolean = true
)
