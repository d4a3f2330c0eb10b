/*
 * Paper summary whose id, name and answer count all default to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperSummaryDto(
    val id: String? = null,
    val name: String? = null,
    val answerNumber: Int? = null,
)
