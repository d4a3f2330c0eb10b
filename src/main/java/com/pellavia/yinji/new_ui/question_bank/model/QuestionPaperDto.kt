/*
 * Data class for one question paper, including its subject and a list of parts; every field is
 * nullable and defaults to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperDto(
    val id: String? = null,
    val name: String? = null,
    val difficultyScore: Double? = null,
    val totalScore: Double? = null,
    val answerNumber: Int? = null,
    val subjectiveAnswerNumber: Int? = null,
    val objectiveAnswerNumber: Int? = null,
    val subject: QuestionSubjectDto? = null,
    val parts: List<QuestionPaperPartDto>? = null,
)
