/*
 * Paper list target; readPaperListDestination builds it only when both subject and module ids are
 * non-blank.
 */
package com.pellavia.yinji.new_ui.question_bank.navigation

data class QuestionBankPaperListDestination(
    val subjectId: String,
    val moduleId: String,
    val moduleName: String
)
