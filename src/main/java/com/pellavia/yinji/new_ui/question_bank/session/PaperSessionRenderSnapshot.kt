/*
 * Pairs one question's content render key with one answer id as a single value.
 */
package com.pellavia.yinji.new_ui.question_bank.session

data class PaperSessionRenderSnapshot(
  val questionContent: QuestionContentRenderKey,
  val answerId: String
)
