/*
 * Builds the NavDirections that lead from the wrong-book list to the detail screen. The companion
 * factory wraps wrongBookId and paperName in a private action object. That object supplies the
 * action id and a new Bundle on each getArguments call, using the keys
 * QuestionBankWrongBookDetailFragmentArgs.fromBundle reads. With the constructor private, the
 * factory is the only way in.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pellavia.yinji.R

class WrongBookListFragmentDirections private constructor() {
    private data class ActionQuestionBankWrongBookListFragmentToQuestionBankWrongBookDetailFragment(
        val wrongBookId: String,
        val paperName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_questionBankWrongBookListFragment_to_questionBankWrongBookDetailFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("wrongBookId", this.wrongBookId)
                result.putString("paperName", this.paperName)
                return result
            }
    }

    companion object {
        fun actionQuestionBankWrongBookListFragmentToQuestionBankWrongBookDetailFragment(wrongBookId: String,
                paperName: String): NavDirections =
                ActionQuestionBankWrongBookListFragmentToQuestionBankWrongBookDetailFragment(wrongBookId,
                paperName)
    }
}
