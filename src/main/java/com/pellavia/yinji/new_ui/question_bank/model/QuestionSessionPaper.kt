/*
 * Paper with required id and name; score defaults to 0.0, parts to empty.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionSessionPaper(
    val id: String,
    val name: String,
    val totalScore: Double = 0.0,
    val parts: List<QuestionSessionPart> = emptyList(),
)
