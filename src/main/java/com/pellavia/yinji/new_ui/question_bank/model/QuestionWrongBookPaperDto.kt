/*
 * Nullable paper reference holding only an id and name, nested in QuestionWrongBookDto.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionWrongBookPaperDto(
    val id: String? = null,
    val name: String? = null
)
