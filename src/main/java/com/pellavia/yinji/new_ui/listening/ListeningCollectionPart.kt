/*
 * Names one collection part; ListeningCollectionDetail.groups drops parts with a null or blank id.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningCollectionPart(
    val id: String? = null,
    val name: String? = null
)
