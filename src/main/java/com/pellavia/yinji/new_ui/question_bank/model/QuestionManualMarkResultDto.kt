/*
 * Manual marking result with total, objective and subjective scores, all nullable and defaulting
 * to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionManualMarkResultDto(
    val answerRecordId: String? = null,
    val score: Double? = null,
    val objectiveScore: Double? = null,
    val subjectiveScore: Double? = null
)
