/*
 * Flat, non-null pairing of a question with its paper, unlike the nullable nested QuestionMarkDto.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionMark(
    val id: String,
    val questionId: String,
    val questionContent: String,
    val paperId: String,
    val paperName: String
)
