/*
 * Pairs a record with its paper, a PaperRecordStatus and a costDuration. Every field is required
 * and non-null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperSession(
    val recordId: String,
    val paperId: String,
    val status: PaperRecordStatus,
    val costDuration: Int,
    val paper: QuestionSessionPaper,
)
