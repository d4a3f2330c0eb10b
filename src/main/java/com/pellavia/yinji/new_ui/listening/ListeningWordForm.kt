/*
 * Pairs a nullable word with a nullable type, both defaulting to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordForm(val word: String? = null, val type: String? = null)
