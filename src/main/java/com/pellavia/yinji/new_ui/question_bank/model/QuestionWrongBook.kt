/*
 * Summarises one paper's wrong-answer entry by its id, paper and wrongCount.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionWrongBook(
    val id: String,
    val paperId: String,
    val paperName: String,
    val wrongCount: Int
)
