/*
 * Models answer card items: part titles, headers for multi-answer questions, and one cell per
 * answer.
 */
package com.pellavia.yinji.new_ui.question_bank.session

sealed class SessionItem {
  data class PartHeader(val title: String) : SessionItem()

  data class QuestionHeader(val questionNumber: Int, val answerCount: Int) : SessionItem()

  /**
   * position is the entry's index in the list given to buildItems.
   */
  data class Answer(
    val position: Int,
    val questionNumber: Int,
    val answerNumber: Int? = null
  ) : SessionItem()
}
