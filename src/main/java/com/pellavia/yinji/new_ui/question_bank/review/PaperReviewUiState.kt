/*
 * Holds the review screen's state (loading flag, report, answer cursor, position and error text),
 * deriving the current entry from cursor and position.
 */
package com.pellavia.yinji.new_ui.question_bank.review

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperReport
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList

data class PaperReviewUiState(
  val loading: Boolean = false,
  val report: QuestionPaperReport? = null,
  val cursor: AnswerEntryList? = null,
  val currentPosition: Int = 0,
  val errorMessage: String? = null,
) {
  val currentEntry: AnswerEntryList.Entry?
    get() = cursor?.entryAt(currentPosition)
}
