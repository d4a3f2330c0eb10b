/*
 * Defines the single navigation action from the paper list to the paper preview, packing the paper
 * id and name into a Bundle under "paperId" and "paperName". Callers can reach it only through
 * actionToPaperPreview, because both the outer constructor and the action class are private.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

class QuestionBankPaperListFragmentDirections private constructor() {
    private data class ActionQuestionBankPaperListFragmentToQuestionBankPaperPreviewFragment(
        public val paperId: String,
        public val paperName: String,
    ) : NavDirections {
        /**
         * The navigation graph must define this action from the current destination, or
         * NavController.navigate rejects the direction.
         */
        public override fun getActionId(): Int = R.id.action_questionBankPaperListFragment_to_questionBankPaperPreviewFragment

        public override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("paperId", this.paperId)
                result.putString("paperName", this.paperName)
                return result
            }
    }

    companion object {
        public fun actionToPaperPreview(paperId: String, paperName: String): NavDirections =
            ActionQuestionBankPaperListFragmentToQuestionBankPaperPreviewFragment(paperId, paperName)
    }
}
