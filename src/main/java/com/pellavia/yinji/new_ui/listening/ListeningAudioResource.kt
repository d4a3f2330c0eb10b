/*
 * Describes one audio resource by nullable id, name, url and type strings.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningAudioResource(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val type: String? = null
)
