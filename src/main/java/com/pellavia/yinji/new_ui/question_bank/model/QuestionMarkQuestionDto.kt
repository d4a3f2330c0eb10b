/*
 * A question's id and content, both nullable and null by default.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionMarkQuestionDto(
    val id: String? = null,
    val content: String? = null
)
