/*
 * Immutable menu record whose id, name and subject list are all required and non-null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionMenu(
    val id: String,
    val name: String,
    val subjects: List<QuestionSubject>
)
