/*
 * Module id and name, both nullable and defaulting to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSubjectModuleDto(
    val id: String? = null,
    val name: String? = null,
)
