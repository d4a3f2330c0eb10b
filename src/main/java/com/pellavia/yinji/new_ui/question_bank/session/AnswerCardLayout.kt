/*
 * Grid items for the answer card plus the row counts used to size it.
 */
package com.pellavia.yinji.new_ui.question_bank.session

data class AnswerCardLayout(
    val items: List<SessionItem>,
    val answerRowCount: Int,
    val headerCount: Int,
)
