/*
 * Immutable model of a listening page, whose fields all default to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningPage(
    val id: String? = null,
    val name: String? = null,
    val type: Int? = null,
    val pages: List<ListeningSubPage>? = null,
    val components: List<ListeningComponent>? = null
)
