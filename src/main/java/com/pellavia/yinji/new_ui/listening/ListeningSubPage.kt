/*
 * A nullable id and name for a listening sub-page, kept from code shrinking by @Keep.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningSubPage(val id: String? = null, val name: String? = null)
