package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

/**
 * 单词解释
 *
 * @param word 单词
 * @param meaning 释义
 */
@Keep
data class ListeningExplanationWord(
    val word: String? = null, /* 单词 */
    val meaning: String? = null, /* 释义 */
)
