/*
 * Holds one ad entry with nullable fields; start and end times stay as raw JSON elements.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

import com.google.gson.JsonElement

@Keep
data class ListeningAd(
    val imageUrl: String? = null,
    val jumpType: String? = null,
    val contentId: String? = null,
    val link: String? = null,
    val startTime: JsonElement? = null,
    val endTime: JsonElement? = null
)
