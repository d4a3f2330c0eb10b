/*
 * Subject id and name where either may be null, defaulting to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubjectDto(
    val id: String? = null,
    val name: String? = null,
)
