/*
 * Carries a collection ID and an item ID, either of which may be null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWebParams(
    val collectionId: String? = null,
    val itemId: String? = null
)
