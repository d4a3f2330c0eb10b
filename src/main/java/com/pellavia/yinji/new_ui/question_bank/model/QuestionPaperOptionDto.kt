/*
 * Option text, nullable and defaulting to null, so it may be omitted.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperOptionDto(
    val content: String? = null,
)
