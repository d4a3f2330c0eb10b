/*
 * Data class holding the text content of a paper explanation, which may be null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperExplanationDto(
    val content: String? = null,
)
