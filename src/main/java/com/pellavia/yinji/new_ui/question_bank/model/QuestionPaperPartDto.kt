/*
 * Section fields, all nullable and defaulting to null; unlike QuestionPaperPart, it also holds
 * answerNumber and the section's list of questions.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperPartDto(
    val name: String? = null,
    val totalScore: Double? = null,
    val answerNumber: Int? = null,
    val description: String? = null,
    val index: Int? = null,
    val explanation: String? = null,
    val questions: List<QuestionPaperQuestionDto>? = null,
)
