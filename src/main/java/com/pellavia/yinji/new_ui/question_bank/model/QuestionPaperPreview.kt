/*
 * Pairs a paper with its doing status, and both are required.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperPreview(
    val doingStatus: PaperDoingStatus,
    val paper: QuestionPaper,
)
