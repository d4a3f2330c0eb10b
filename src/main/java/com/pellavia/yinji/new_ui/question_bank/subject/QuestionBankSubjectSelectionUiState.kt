/*
 * Immutable screen state: loading flag, display rows, chosen subject id and optional error
 * message.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

data class QuestionBankSubjectSelectionUiState(
    val loading: Boolean = false,
    val rows: List<SelectionRow> = emptyList(),
    val selectedSubjectId: String? = null,
    val errorMessage: String? = null,
)
