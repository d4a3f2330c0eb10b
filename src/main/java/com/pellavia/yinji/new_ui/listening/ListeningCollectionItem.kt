/*
 * Holds one collection entry as parsed JSON; every field defaults to null, so absent keys stay
 * null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * publishTime stays a raw JsonElement, so its JSON shape is not fixed by this class.
 */
@Keep
data class ListeningCollectionItem(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val imageUrl: String? = null,
    val duration: String? = null,
    val fileSize: String? = null,
    val playCount: String? = null,
    val targetId: String? = null,
    val publishTime: JsonElement? = null,
    val resource: ListeningResourceDetail? = null
)
