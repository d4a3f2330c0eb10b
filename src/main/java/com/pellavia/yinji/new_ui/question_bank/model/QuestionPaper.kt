/*
 * Immutable paper record with its scores, subject name and parts; answerNumber defaults to 0 when
 * it is not passed.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaper(
    val id: String,
    val name: String,
    val difficultyScore: Double,
    val totalScore: Double,
    val answerNumber: Int = 0,
    val subjectName: String,
    val parts: List<QuestionPaperPart>
)
