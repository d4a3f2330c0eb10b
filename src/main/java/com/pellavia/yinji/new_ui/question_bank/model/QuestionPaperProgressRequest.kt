/*
 * Progress payload with record and paper ids, costDuration and the submitted answers, all
 * required.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperProgressRequest(
    val recordId: String,
    val paperId: String,
    val costDuration: Int,
    val answers: List<QuestionSubmittedAnswerRequest>,
)
