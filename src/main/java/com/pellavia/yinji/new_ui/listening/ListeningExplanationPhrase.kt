package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

/**词组表达实体类
 *
 * phrase: 词组
 * meaning: 释义
 */
@Keep
data class ListeningExplanationPhrase(
    val phrase: String? = null, /* 词组 */
    val meaning: String? = null, /* 释义 */
)
