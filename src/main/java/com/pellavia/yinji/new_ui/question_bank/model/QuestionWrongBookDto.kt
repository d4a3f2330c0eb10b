/*
 * Nullable wrong-book record whose paper id and name sit in a nested object.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionWrongBookDto(
    val id: String? = null,
    val number: Int? = null,
    val paper: QuestionWrongBookPaperDto? = null
)
