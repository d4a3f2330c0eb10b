/*
 * Start point for opening history; paperId is null when the intent carried none or a blank one.
 */
package com.pellavia.yinji.new_ui.question_bank.navigation

data class QuestionBankHistoryStartDestination(
    val paperId: String?,
    val paperName: String
)
