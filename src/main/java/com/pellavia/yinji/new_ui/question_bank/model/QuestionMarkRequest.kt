/*
 * Identifies one question within one paper; both ids are required, non-null strings.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionMarkRequest(
    val questionId: String,
    val paperId: String
)
