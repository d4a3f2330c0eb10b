/*
 * Like QuestionPaperChoice, except content may also be null; both fields default to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperChoiceDto(
    val content: String? = null,
    val correct: Boolean? = null
)
