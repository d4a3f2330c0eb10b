/*
 * Nullable form of a submitted answer, where any field may be absent and status is a bare integer.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubmittedAnswerDto(
    val choiceIndexes: List<Int>? = null,
    val text: String? = null,
    val judgement: Boolean? = null,
    val optionIndex: Int? = null,
    val score: Double? = null,
    val status: Int? = null
)
