/*
 * Ties a manually given score to an entry id and its question id.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionManualMarkAnswerRequest(
    val id: String,
    val questionId: String,
    val score: Double
)
