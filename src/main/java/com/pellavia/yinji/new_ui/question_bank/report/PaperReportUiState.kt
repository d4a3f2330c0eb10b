package com.pellavia.yinji.new_ui.question_bank.report

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperReport

/**
 * One snapshot of the paper report screen: the loading flag, the report, error text, the answer
 * being marked and a one-off toast.
 */
data class PaperReportUiState(
    val loading: Boolean = false,
    val report: QuestionPaperReport? = null,
    val errorMessage: String? = null,
    val markingAnswerId: String? = null,
    val toastMessage: String? = null
)
