package com.pellavia.yinji.new_ui.question_bank.home

import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectModule
import com.pellavia.yinji.new_ui.question_bank.subject.SelectionRow

/**
 * 描述题库首页在任意时刻状态的完整且不可变的快照。
 */
data class QuestionBankHomeUiState(
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val refreshFailed: Boolean = false,
    val subjects: List<QuestionSubject> = emptyList(),
    val subjectRows: List<SelectionRow> = emptyList(),
    val selectedSubjectId: String? = null,
    val selectedSubjectName: String = "",
    val modules: List<QuestionSubjectModule> = emptyList(),
    val errorMessage: String? = null,
    val moduleErrorMessage: String? = null
)
