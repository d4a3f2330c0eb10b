/*
 * Pairs an optional integer type with an optional list of ad entries.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningAdGroup(
    val type: Int? = null,
    val items: List<ListeningAd>? = null
)
