/*
 * Immutable answer for one question that needs only an id and a type to build. Its lists default
 * to empty, index and totalScore default to 0, and the other nullable fields default to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperAnswer(
    val id: String,
    val type: QuestionAnswerType,
    val content: String? = null,
    val totalScore: Double = 0.0,
    val choices: List<QuestionPaperChoice> = emptyList(),
    val texts: List<String> = emptyList(),
    val subjectiveText: String? = null,
    val judgement: Boolean? = null,
    val optionIndex: Int? = null,
    val explanation: String? = null,
    val submittedAnswer: QuestionSubmittedAnswer? = null,
    val index: Int = 0
)
