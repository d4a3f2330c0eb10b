/*
 * Holds one question's content, total score, possible answer forms, explanation and submitted
 * answer; every field is nullable and defaults to null, so any subset may be supplied.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperAnswerDto(
    val id: String? = null,
    val type: Int? = null,
    val content: String? = null,
    val totalScore: Double? = null,
    val choices: List<QuestionPaperChoiceDto>? = null,
    val texts: List<String>? = null,
    val subjectiveText: String? = null,
    val judgement: Boolean? = null,
    val explanation: QuestionPaperExplanationDto? = null,
    val submittedAnswer: QuestionSubmittedAnswerDto? = null,
    val optionIndex: Int? = null,
    val index: Int? = null
)
