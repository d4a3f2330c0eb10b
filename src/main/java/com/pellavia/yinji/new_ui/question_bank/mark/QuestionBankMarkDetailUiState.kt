/*
 * Immutable state for the mark detail screen: loading and updating flags, the loaded paper,
 * removal status, and error and toast messages.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPaper

data class QuestionBankMarkDetailUiState(
    val loading: Boolean = false,
    val paper: QuestionSessionPaper? = null,
    val updating: Boolean = false,
    val removed: Boolean = false,
    val errorMessage: String? = null,
    val toastMessage: String? = null,
)
