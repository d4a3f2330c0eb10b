/*
 * Nullable preview pair whose doingStatus is a raw Int rather than PaperDoingStatus.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperPreviewDto(
    val doingStatus: Int? = null,
    val paper: QuestionPaperDto? = null,
)
