/*
 * Builds the two navigation actions the history screen can take. Each action packs a record id, a
 * paper id and a paper name into a Bundle under the same three keys. Callers use the companion
 * factories, which return the private action classes typed only as NavDirections. Navigation then
 * reads the destination from getActionId and the payload from getArguments.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

/**
 * Holds no state, and the private constructor leaves the companion factories as the only way in.
 */
class QuestionBankHistoryFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal ids and name compare equal.
   */
  private data class ActionQuestionBankHistoryFragmentToQuestionBankPaperSessionFragment(
    public val recordId: String,
    public val paperId: String,
    public val paperName: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_questionBankHistoryFragment_to_questionBankPaperSessionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // A new Bundle is built on every call, so changing a returned bundle does not affect the
        // action.
        result.putString("recordId", this.recordId)
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        return result
      }
  }

  /**
   * Identical in shape to the session action; only the action id returned differs.
   */
  private data class ActionQuestionBankHistoryFragmentToQuestionBankPaperReportFragment(
    public val recordId: String,
    public val paperId: String,
    public val paperName: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_questionBankHistoryFragment_to_questionBankPaperReportFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("recordId", this.recordId)
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        return result
      }
  }

  companion object {
    /**
     * All three values are non-null Strings, so every key in the resulting bundle holds a non-null
     * value.
     */
    public fun actionToPaperSession(
      recordId: String,
      paperId: String,
      paperName: String
    ): NavDirections = ActionQuestionBankHistoryFragmentToQuestionBankPaperSessionFragment(recordId, paperId, paperName)

    public fun actionToPaperReport(
      recordId: String,
      paperId: String,
      paperName: String
    ): NavDirections = ActionQuestionBankHistoryFragmentToQuestionBankPaperReportFragment(recordId, paperId, paperName)
  }
}
