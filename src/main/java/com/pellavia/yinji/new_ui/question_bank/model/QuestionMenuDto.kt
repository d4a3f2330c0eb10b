/*
 * Transfer form of a menu in which every field is nullable and defaults to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionMenuDto(
    val id: String? = null,
    val name: String? = null,
    val subjects: List<QuestionSubjectDto>? = null
)
