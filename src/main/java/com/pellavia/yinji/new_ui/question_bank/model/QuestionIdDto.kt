/*
 * Holds a single optional id, which is null when omitted.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionIdDto(
    val id: String? = null
)
