/*
 * Describes a collection by nullable strings; item and play counts are kept as text.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningCollection(
    val id: String? = null,
    val name: String? = null,
    val introduction: String? = null,
    val imageUrl: String? = null,
    val itemCount: String? = null,
    val playCount: String? = null
)
