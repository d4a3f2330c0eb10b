/*
 * Indexed paper section holding an optional explanation and questions, an empty list by default.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSessionPart(
    val name: String,
    val index: Int,
    val explanation: String? = null,
    val questions: List<QuestionPaperQuestion> = emptyList(),
)
