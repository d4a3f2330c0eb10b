package com.pellavia.yinji.new_ui.question_bank.report

/**
 * Identifies a record's paper to review and the position to open it at.
 */
data class PaperReviewDestination(
    val recordId: String,
    val paperId: String,
    val paperName: String,
    val startPosition: Int
)
