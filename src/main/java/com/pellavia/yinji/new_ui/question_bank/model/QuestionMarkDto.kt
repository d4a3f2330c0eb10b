/*
 * Nests optional question and paper objects; every field defaults to null when absent.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionMarkDto(
    val id: String? = null,
    val question: QuestionMarkQuestionDto? = null,
    val paper: QuestionMarkPaperDto? = null
)
