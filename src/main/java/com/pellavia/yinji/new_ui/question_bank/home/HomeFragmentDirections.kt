/*
 * Builds the NavDirections for each navigation action that leaves the question bank home screen,
 * pairing an action id from R with an argument Bundle. Destinations that take no arguments use
 * ActionOnlyNavDirections. The paper-list and history actions use private data classes that
 * callers reach only through the companion factories, and these classes write their fields under
 * string keys. Those keys must match the argument names the destinations read, or the values
 * arrive missing.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

/**
 * The private constructor blocks instances, so the companion functions are the only entry point.
 */
class HomeFragmentDirections private constructor() {
    private data class ActionQuestionBankHomeFragmentToQuestionBankPaperListFragment(
        val subjectId: String,
        val moduleId: String,
        val moduleName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_questionBankHomeFragment_to_questionBankPaperListFragment
        override fun getArguments(): Bundle {
            // Each call builds a new Bundle, and all three keys are always written.
            val result = Bundle()
            result.putString("subjectId", this.subjectId)
            result.putString("moduleId", this.moduleId)
            result.putString("moduleName", this.moduleName)
            return result
        }
    }

    private data class ActionQuestionBankHomeFragmentToQuestionBankHistoryFragment(
        val paperId: String? = null,
        val paperName: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_questionBankHomeFragment_to_questionBankHistoryFragment
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null paperId is stored as a null value under "paperId". A call with no arguments
            // therefore yields paperId null and paperName "".
            result.putString("paperId", this.paperId)
            result.putString("paperName", this.paperName)
            return result
        }
    }

    companion object {
        fun actionToQuestionBankMarkListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_questionBankHomeFragment_to_questionBankMarkListFragment)

        fun actionToQuestionBankWrongBookListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_questionBankHomeFragment_to_questionBankWrongBookListFragment)

        fun actionToQuestionBankSubjectSelectionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_questionBankHomeFragment_to_questionBankSubjectSelectionFragment)

        fun actionToQuestionBankPaperListFragment(
            subjectId: String,
            moduleId: String,
            moduleName: String
        ): NavDirections = ActionQuestionBankHomeFragmentToQuestionBankPaperListFragment(subjectId,
                moduleId, moduleName)

        /**
         * These defaults repeat the data class defaults, so omitting either argument gives the
         * same Bundle.
         */
        fun actionToQuestionBankHistoryFragment(paperId: String? = null, paperName: String = ""):
                NavDirections = ActionQuestionBankHomeFragmentToQuestionBankHistoryFragment(paperId,
                paperName)
    }
}
