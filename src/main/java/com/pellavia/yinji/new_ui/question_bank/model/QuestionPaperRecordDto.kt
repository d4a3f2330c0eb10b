/*
 * Holds one paper attempt record. Every field is nullable and defaults to null, so an instance can
 * be built from any subset of fields, including none.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPaperRecordDto(
    val id: String? = null,
    val userId: String? = null,
    val paperId: String? = null,
    val paperName: String? = null,
    val created: Long? = null,
    val submittedTime: Long? = null,
    val score: Double? = null,
    val costDuration: Int? = null,
    val totalScore: Double? = null,
    val objectiveCorrectNumber: Int? = null,
    val objectiveScore: Double? = null,
    val subjectiveScore: Double? = null,
    val status: Int? = null,
)
