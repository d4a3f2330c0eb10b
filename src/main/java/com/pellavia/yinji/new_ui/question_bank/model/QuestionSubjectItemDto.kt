/*
 * Subject item with nullable id, raw integer type and optional paper summary.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubjectItemDto(
    val id: String? = null,
    val type: Int? = null,
    val paper: QuestionPaperSummaryDto? = null,
)
