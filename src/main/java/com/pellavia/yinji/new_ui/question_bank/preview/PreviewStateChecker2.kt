package com.pellavia.yinji.new_ui.question_bank.preview

object PreviewStateChecker2 {

  /**
   * True only once a preview has loaded and no load error is set.
   */
  fun canStartSession(state: PreviewUiState): Boolean {
    return !state.loading && state.preview != null && state.errorMessage == null
  }
}
