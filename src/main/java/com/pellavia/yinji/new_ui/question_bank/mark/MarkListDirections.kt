/*
 * Builds the navigation action from the mark list to the mark detail screen. It packs the paper
 * id, question id and paper name into a Bundle under string keys, which
 * QuestionBankMarkDetailFragmentArgs reads back.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

class MarkListDirections private constructor() {

    /**
     * Private, so callers get it only through actionToDetail, typed as a plain NavDirections.
     */
    private data class ActionQuestionBankMarkListFragmentToQuestionBankMarkDetailFragment(
        val paperId: String,
        val questionId: String,
        val paperName: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_questionBankMarkListFragment_to_questionBankMarkDetailFragment

        /**
         * These keys must match the ones fromBundle reads, or the detail screen throws for a
         * missing argument.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putString("paperId", paperId)
                putString("questionId", questionId)
                putString("paperName", paperName)
            }
    }

    companion object {
        fun actionToDetail(
            paperId: String,
            questionId: String,
            paperName: String,
        ): NavDirections = ActionQuestionBankMarkListFragmentToQuestionBankMarkDetailFragment(paperId, questionId, paperName)
    }
}
