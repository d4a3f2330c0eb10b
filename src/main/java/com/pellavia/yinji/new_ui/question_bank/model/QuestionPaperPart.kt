/*
 * One paper section: name, score and index are required, while description and explanation may be
 * null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperPart(
    val name: String,
    val totalScore: Double,
    val index: Int,
    val description: String?,
    val explanation: String?,
)
