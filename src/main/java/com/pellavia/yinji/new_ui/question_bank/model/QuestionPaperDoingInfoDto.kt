/*
 * Pairs a paperId, status and costDuration with an optional nested QuestionPaperDto; every field
 * defaults to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperDoingInfoDto(
    val id: String? = null,
    val paperId: String? = null,
    val status: Int? = null,
    val costDuration: Int? = null,
    val paper: QuestionPaperDto? = null
)
