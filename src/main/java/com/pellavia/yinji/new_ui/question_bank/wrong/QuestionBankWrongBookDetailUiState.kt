/*
 * Holds the wrong-book detail screen's loading flag, its loaded paper and its error text; the
 * defaults give an idle, empty screen.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPaper

data class QuestionBankWrongBookDetailUiState(
    val loading: Boolean = false,
    val paper: QuestionSessionPaper? = null,
    val errorMessage: String? = null
)
