/*
 * Holds one listening component: a numeric type plus optional ad, navigation-group and list
 * payloads, each nullable.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningComponent(
    val type: Int? = null,
    val ad: ListeningAdGroup? = null,
    val navGroup: ListeningNavGroup? = null,
    val list: ListeningList? = null
)
