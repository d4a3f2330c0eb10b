/*
 * Summarises one attempt at a paper: its scores, timing and status.
 */
package com.pellavia.yinji.new_ui.question_bank.model

/**
 * Only created and submittedTime may be null, and no field has a default, so every value must be
 * supplied.
 */
data class QuestionPaperRecord(
    val id: String,
    val paperId: String,
    val paperName: String,
    val created: Long?,
    val submittedTime: Long?,
    val score: Double,
    val costDuration: Int,
    val totalScore: Double,
    val objectiveCorrectNumber: Int,
    val objectiveScore: Double,
    val subjectiveScore: Double,
    val status: PaperRecordStatus
)
