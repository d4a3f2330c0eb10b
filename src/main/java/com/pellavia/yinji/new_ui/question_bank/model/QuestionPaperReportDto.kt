/*
 * Has the same score fields as QuestionPaperReport, but each is nullable with a null default, and
 * paper is a QuestionPaperDto.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperReportDto(
    val id: String? = null,
    val score: Double? = null,
    val subjectiveScore: Double? = null,
    val objectiveScore: Double? = null,
    val submittedTime: Long? = null,
    val costDuration: Int? = null,
    val paper: QuestionPaperDto? = null,
)
