/*
 * One text token with type, start and end times, importance flag and meaning; each field may be
 * null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordToken(
    val text: String? = null,
    val type: String? = null,
    val startTime: Int? = null,
    val endTime: Int? = null,
    val important: Boolean? = null,
    val meaning: String? = null,
)
