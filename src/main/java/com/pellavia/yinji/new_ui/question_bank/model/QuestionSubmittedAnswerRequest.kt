/*
 * Pairs a required answer id and question id with optional choice, text, judgement or option
 * fields.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubmittedAnswerRequest(
    val id: String,
    val questionId: String,
    val choiceIndexes: List<Int>? = null,
    val text: String? = null,
    val judgement: Boolean? = null,
    val optionIndex: Int? = null
)
