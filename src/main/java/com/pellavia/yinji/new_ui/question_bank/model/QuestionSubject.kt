/*
 * Subject id and name, never null, both defaulting to empty strings.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubject(
    val id: String = "",
    val name: String = "",
)
