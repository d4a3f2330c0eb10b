/*
 * Pairs a group index with an answer index to mark one pager position.
 */
package com.pellavia.yinji.new_ui.question_bank.session

data class PaperSessionPagerLocation(
    val groupIndex: Int,
    val answerIndex: Int
)
