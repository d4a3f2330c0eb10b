/*
 * Groups per-question scores under one record and paper; every field is required.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionManualMarkRequest(
    val recordId: String,
    val paperId: String,
    val answers: List<QuestionManualMarkAnswerRequest>
)
