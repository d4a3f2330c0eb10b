/*
 * Carries a finished attempt's scores and paper. Only submittedTime may be null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperReport(
    val recordId: String,
    val score: Double,
    val subjectiveScore: Double,
    val objectiveScore: Double,
    val submittedTime: Long?,
    val costDuration: Int,
    val paper: QuestionSessionPaper,
)
