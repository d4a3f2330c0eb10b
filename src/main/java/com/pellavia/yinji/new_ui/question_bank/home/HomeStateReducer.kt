/*
 * Pure functions that compute the next QuestionBankHomeUiState from the current one and a load
 * outcome, returning copies and leaving the input untouched. Subject-list outcomes go through
 * withSubjects or withError. Module outcomes go through withModules or withModuleError, which
 * return the state unchanged when subjectId is no longer the selected subject. A module response
 * that arrives after the user switched subjects is therefore dropped. When a load fails during a
 * refresh, the old refreshing flag is copied into refreshFailed.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectModule
import com.pellavia.yinji.new_ui.question_bank.subject.SelectionRow

object HomeStateReducer {
    /**
     * 根据模块加载错误更新状态。只有当前科目的模块加载错误才能覆盖当前 UI 状态。
     * 刷新时保留已有模块；刷新且已有模块时不显示模块错误。
     */
    fun withModuleError(
        state: QuestionBankHomeUiState,
        subjectId: String,
        message: String
    ): QuestionBankHomeUiState {
        // Example: the selected subject is "b" and an error arrives for "a". The exact same state
        // is returned, loading flags included.
        if (state.selectedSubjectId != subjectId) {
            return state
        }
        return state.copy(
            loading = false,
            refreshing = false,
            refreshFailed = state.refreshing,
            modules = if (state.refreshing) state.modules else emptyList(),
            moduleErrorMessage = if (state.refreshing && state.modules.isNotEmpty())
                null
            else
                message
        )
    }

    /**
     * 模块加载成功后，校验返回来的模块是否属于当前选中的科目。
     * 如果不是当前科目的结果，说明加载响应已经过时。直接忽略这个响应。
     */
    fun withModules(
        state: QuestionBankHomeUiState,
        subjectId: String,
        modules: List<QuestionSubjectModule>
    ): QuestionBankHomeUiState {
        if (state.selectedSubjectId != subjectId) {
            return state
        }
        return state.copy(
            loading = false,
            refreshing = false,
            refreshFailed = false,
            modules = modules,
            moduleErrorMessage = null
        )
    }

    /**
     * 更新当前选中的科目。
     */
    fun withSubjectSelected(
        state: QuestionBankHomeUiState,
        subject: QuestionSubject
    ): QuestionBankHomeUiState = state.copy(
            loading = true,
            refreshing = false,
            refreshFailed = false,
            selectedSubjectId = subject.id,
            selectedSubjectName = subject.name,
            modules = emptyList(),
            errorMessage = null,
            moduleErrorMessage = null
        )

    /**
     * 根据科目加载出现的错误来更新状态。
     */
    fun withError(state: QuestionBankHomeUiState, message: String): QuestionBankHomeUiState = state.copy(
            loading = false,
            refreshing = false,
            refreshFailed = state.refreshing,
            errorMessage = message,
            moduleErrorMessage = null
        )

    /**
     * 根据获取到的科目列表和选中的科目来更新状态。
     * 选中的科目未变时保留已有模块，否则清空模块。
     */
    fun withSubjects(
        state: QuestionBankHomeUiState,
        subjects: List<QuestionSubject>,
        selected: QuestionSubject?,
        subjectRows: List<SelectionRow> = emptyList()
    ): QuestionBankHomeUiState {
        // Both ids null counts as unchanged. Example: the current id is "a" and selected is "a",
        // so the modules are kept; if selected is null, modules are cleared.
        val selectedChanged = selected?.id != state.selectedSubjectId
        return state.copy(
            loading = selected != null && !state.refreshing,
            refreshing = state.refreshing && selected != null,
            refreshFailed = false,
            subjects = subjects,
            subjectRows = subjectRows,
            selectedSubjectId = selected?.id,
            selectedSubjectName = selected?.name.orEmpty(),
            modules = if (selectedChanged) emptyList() else state.modules,
            errorMessage = null,
            moduleErrorMessage = null
        )
    }

}
