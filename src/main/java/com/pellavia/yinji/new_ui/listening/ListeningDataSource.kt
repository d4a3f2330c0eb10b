/*
 * Groups recommendation items under a source id and name; every field defaults to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningDataSource(
    val id: String? = null,
    val name: String? = null,
    val recommendItems: List<ListeningRecommendation>? = null
)
