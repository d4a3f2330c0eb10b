package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningCollectionDetail(
    val id: String? = null,
    val name: String? = null,
    val introduction: String? = null,
    val imageUrl: String? = null,
    val parts: List<ListeningCollectionPart>? = null
) {
    // Parts with a non-blank id, first occurrence of each id only
    fun groups(): List<ListeningCollectionPart> =
        parts.orEmpty()
            .filterNotNull()
            .filter { !it.id.isNullOrBlank() }
            .distinctBy { it.id }
}
