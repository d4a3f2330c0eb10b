/*
 * Mirrors the question fields as fully nullable values, so any field may be absent from the source
 * data.
 */
package com.pellavia.yinji.new_ui.question_bank.model

/**
 * Also carries totalScore and endIndex, which QuestionPaperQuestion has no field for.
 */
data class QuestionPaperQuestionDto(
    val id: String? = null,
    val content: String? = null,
    val audioUrl: String? = null,
    val totalScore: Double? = null,
    val answers: List<QuestionPaperAnswerDto>? = null,
    val complex: Boolean? = null,
    val index: Int? = null,
    val endIndex: Int? = null,
    val marked: Boolean? = null,
    val intro: String? = null,
    val options: List<QuestionPaperOptionDto>? = null,
    val audioContent: String? = null,
)
