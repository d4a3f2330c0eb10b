/*
 * Wraps one non-null word string; @Keep keeps the class through code shrinking.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningWordRequest(val word: String)
