/*
 * Holds an example sentence with its translation. Every field may be null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordExample(
    val id: String? = null,
    val content: String? = null,
    val translation: String? = null,
)
