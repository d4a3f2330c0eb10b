/*
 * Holds the text of one answer option as a required, non-null string.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperOption(
    val content: String,
)
