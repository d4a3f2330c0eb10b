/*
 * Models one question of a paper with a required id and a default for every other field.
 */
package com.pellavia.yinji.new_ui.question_bank.model

/**
 * The lists default to empty and are non-null, so callers need no null checks before iterating.
 */
data class QuestionPaperQuestion(
    val id: String,
    val content: String? = null,
    val intro: String? = null,
    val audioUrl: String? = null,
    val audioContent: String? = null,
    val index: Int = 0,
    val marked: Boolean = false,
    val options: List<QuestionPaperOption> = emptyList(),
    val answers: List<QuestionPaperAnswer> = emptyList(),
    val complex: Boolean = false
)
