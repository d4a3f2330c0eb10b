/*
 * A resource counts as audio only with a non-blank id and type audio, in any letter case.
 */
package com.pellavia.yinji.new_ui.listening

fun ListeningResourceDetail.isAudioResource(): Boolean =
    !id.isNullOrBlank() && type.equals("audio", ignoreCase = true)
