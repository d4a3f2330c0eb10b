/*
 * Holds one word's definition: part of speech, US and UK phonetics, senses and forms, all nullable
 * and defaulting to null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordDefinition(
    val id: String? = null,
    val pos: String? = null,
    val posTypes: List<String>? = null,
    val phoneticUs: String? = null,
    val phoneticUk: String? = null,
    val senses: List<ListeningWordSense>? = null,
    val forms: List<ListeningWordForm>? = null
)
