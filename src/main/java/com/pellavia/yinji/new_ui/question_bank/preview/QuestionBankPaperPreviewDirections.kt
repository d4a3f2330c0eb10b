/*
 * Builds the navigation actions that lead away from the paper preview screen: to a paper session,
 * to the paper material and to the history screen. Callers go through the Factory companion, which
 * wraps its arguments in one of three private data classes and hands them back only as
 * NavDirections. Each class reports a fixed action id from the generated resources. Each also
 * copies its fields into a Bundle under string keys, so a destination has to read them back under
 * those same names.
 */
package com.pellavia.yinji.new_ui.question_bank.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

/**
 * The private constructor means this class is never instantiated, and only its companion is used.
 */
class QuestionBankPaperPreviewDirections private constructor() {
  private data class ToPaperSessionDirections(
    public val recordId: String,
    public val paperId: String,
    public val paperName: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_questionBankPaperPreviewFragment_to_questionBankPaperSessionFragment

    /**
     * A new Bundle is built on every call, so changing the returned Bundle leaves these directions
     * unchanged.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("recordId", this.recordId)
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        return result
      }

    public override fun toString(): String =
        "ActionQuestionBankPaperPreviewFragmentToQuestionBankPaperSessionFragment(recordId=" + recordId +
            ", paperId=" + paperId + ", paperName=" + paperName + ")"
  }

  private data class ToMaterialDirections(
    public val paperId: String,
    public val paperName: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_questionBankPaperPreviewFragment_to_questionBankPaperMaterialFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        return result
      }

    public override fun toString(): String =
        "ActionQuestionBankPaperPreviewFragmentToQuestionBankPaperMaterialFragment(paperId=" + paperId +
            ", paperName=" + paperName + ")"
  }

  private data class ToHistoryDirections(
    public val paperId: String? = null,
    public val paperName: String = ""
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_questionBankPaperPreviewFragment_to_questionBankHistoryFragment

    /**
     * paperId may be null here and is then stored as a null string under its key, while paperName
     * is an empty string when the caller leaves it out.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("paperId", this.paperId)
        result.putString("paperName", this.paperName)
        return result
      }

    public override fun toString(): String =
        "ActionQuestionBankPaperPreviewFragmentToQuestionBankHistoryFragment(paperId=" + paperId +
            ", paperName=" + paperName + ")"
  }

  public companion object Factory {
    public fun toPaperSessionDirections(
      recordId: String,
      paperId: String,
      paperName: String,
    ): NavDirections = ToPaperSessionDirections(recordId, paperId, paperName)

    public fun toMaterialDirections(paperId: String, paperName: String): NavDirections =
        ToMaterialDirections(paperId, paperName)

    /**
     * These defaults match the class defaults, so a call with no arguments gives a null paperId
     * and an empty paperName.
     */
    public fun toHistoryDirections(paperId: String? = null, paperName: String = ""): NavDirections =
        ToHistoryDirections(paperId, paperName)
  }
}
