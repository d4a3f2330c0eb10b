/*
 * Module with a required non-null id and name and no defaults.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubjectModule(
    val id: String,
    val name: String,
)
