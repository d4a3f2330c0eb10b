/*
 * A group of navigation entries; the item list defaults to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningNavGroup(
    val items: List<ListeningNav>? = null
)
