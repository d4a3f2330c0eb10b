/*
 * Holds a word entry with US and UK phonetics, core meanings and definitions. Every field defaults
 * to null, so any field may be absent.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordDetails(
    val id: String? = null,
    val word: String? = null,
    val type: String? = null,
    val linkWord: String? = null,
    val encryptedWord: String? = null,
    val phoneticUs: String? = null,
    val phoneticUk: String? = null,
    val coreMeaningDefinitions: List<ListeningWordMeaning>? = null,
    val definitions: List<ListeningWordDefinition>? = null,
)
