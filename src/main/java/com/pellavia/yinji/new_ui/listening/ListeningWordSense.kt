/*
 * Groups nullable sense fields, including a list of ListeningWordExample sentences; every field
 * defaults to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordSense(
    val id: String? = null,
    val def: String? = null,
    val translation: String? = null,
    val use: String? = null,
    val grammar: String? = null,
    val sentences: List<ListeningWordExample>? = null,
)
