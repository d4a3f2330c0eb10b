/*
 * Holds one question's submitted answer, with an empty choice list and UNKNOWN status standing in
 * for missing values.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubmittedAnswer(
    val choiceIndexes: List<Int> = emptyList(),
    val text: String? = null,
    val judgement: Boolean? = null,
    val optionIndex: Int? = null,
    val score: Double? = null,
    val status: PaperAnswerRecordStatus = PaperAnswerRecordStatus.UNKNOWN
)
