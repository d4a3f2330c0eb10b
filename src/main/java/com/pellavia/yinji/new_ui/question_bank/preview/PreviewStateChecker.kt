/*
 * Stateless predicates over PreviewUiState that decide whether a paper can be started.
 */
package com.pellavia.yinji.new_ui.question_bank.preview

object PreviewStateChecker {
    /**
     * 仅在预览已加载、未处于加载或开始中、且无加载错误和未处理记录时允许开始答题。
     */
    fun canStart(state: PreviewUiState): Boolean {
        return !state.loading && !state.starting && state.preview != null &&
            state.errorMessage == null && state.recordId == null
    }

    fun isPreviewLoaded(state: PreviewUiState): Boolean {
        // Unlike canStart, this ignores the starting and recordId flags.
        return !state.loading && state.preview != null && state.errorMessage == null
    }
}
