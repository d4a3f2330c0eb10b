/*
 * Carries the paper id sent when asking to start a question paper.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperStartRequest(
    val paperId: String,
)
