/*
 * Holds the paper session screen state as one immutable value, with lookups derived from it. The
 * current entry comes from the cursor at currentPosition. The marked flag reads local overrides
 * before the question's own flag. The answered count checks each answer's draft.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperSession

data class PaperSessionUiState(
  val loading: Boolean = false,
  val session: QuestionPaperSession? = null,
  val cursor: AnswerEntryList? = null,
  val currentPosition: Int = 0,
  val drafts: Map<String, DraftAnswer> = emptyMap(),
  val elapsedSeconds: Int = 0,
  val saveStatus: SaveStatus = SaveStatus.IDLE,
  val markOverrides: Map<String, Boolean> = emptyMap(),
  val markingQuestionId: String? = null,
  val submitting: Boolean = false,
  val errorMessage: String? = null,
  val toastMessage: String? = null,
  val navigateToReport: Boolean = false
) {
  val currentEntry: AnswerEntryList.Entry? get() = cursor?.entryAt(currentPosition)

  /**
   * False when there is no current entry. An override keyed by question id wins over
   * question.marked.
   */
  val isCurrentMarked: Boolean
    get() {
      val question = currentEntry?.question ?: return false
      return markOverrides[question.id] ?: question.marked
    }

  fun countAnsweredAnswers(): Int {
    var count = 0
    for (entry in cursor?.entries.orEmpty()) {
      for (answer in entry.answers) {
        // A missing draft is passed to hasContent as null.
        if (drafts[answer.id].hasContent()) count++
      }
    }
    return count
  }
}
