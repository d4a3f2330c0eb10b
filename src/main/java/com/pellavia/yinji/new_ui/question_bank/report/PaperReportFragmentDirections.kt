/*
 * Builds the navigation action from the report screen to the paper review screen. The private
 * constructor means the class is only reached through actionToPaperReview. That method returns a
 * private action whose bundle carries the three strings and an Int startPosition.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

public class PaperReportFragmentDirections private constructor() {
  private data class ActionQuestionBankPaperReportFragmentToQuestionBankPaperReviewFragment(
    public val recordId: String,
    public val paperId: String,
    public val paperName: String,
    public val startPosition: Int = 0,
  ) : NavDirections {
    /**
     * Ties this action to its navigation graph entry, so a NavController can resolve the
     * destination.
     */
    public override fun getActionId(): Int =
        R.id.action_questionBankPaperReportFragment_to_questionBankPaperReviewFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("recordId", this.recordId)
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        // startPosition is always written, as 0 when the caller leaves it out.
        result.putInt("startPosition", this.startPosition)
        return result
      }
  }

  public companion object {
    public fun actionToPaperReview(
      recordId: String,
      paperId: String,
      paperName: String,
      startPosition: Int = 0,
    ): NavDirections = ActionQuestionBankPaperReportFragmentToQuestionBankPaperReviewFragment(recordId, paperId, paperName, startPosition)
  }
}
