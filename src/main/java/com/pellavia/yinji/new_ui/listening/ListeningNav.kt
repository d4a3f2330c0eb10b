/*
 * One navigation entry: a label, an icon, a target page id and a URL.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningNav(
    val name: String? = null,
    val icon: String? = null,
    val pageId: String? = null,
    val url: String? = null
)
