/*
 * Pairs required content text with an optional correct flag that defaults to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperChoice(
    val content: String,
    val correct: Boolean? = null
)
