/*
 * Builds the navigation action from the paper session screen to the paper report screen.
 * actionToPaperReport wraps the three strings in a private NavDirections whose action id is the
 * report action and whose argument keys match the ones PaperSessionFragmentArgs reads.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class QuestionBankPaperSessionFragmentDirections private constructor() {
  private data class ActionQuestionBankPaperSessionFragmentToQuestionBankPaperReportFragment(
    val recordId: String,
    val paperId: String,
    val paperName: String,
  ) : NavDirections {
    public override fun getActionId(): Int =
      R.id.action_questionBankPaperSessionFragment_to_questionBankPaperReportFragment

    /**
     * Creates a fresh Bundle on every call, so callers do not share one instance.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("recordId", this.recordId)
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        return result
      }
  }

  public companion object {
    public fun actionToPaperReport(
      recordId: String,
      paperId: String,
      paperName: String,
    ): NavDirections = ActionQuestionBankPaperSessionFragmentToQuestionBankPaperReportFragment(recordId, paperId, paperName)
  }
}
