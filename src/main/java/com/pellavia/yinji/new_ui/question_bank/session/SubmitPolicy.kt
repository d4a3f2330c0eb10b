/*
 * Allows a submit only for a non-blank question id while updatingQuestionId is null.
 */
package com.pellavia.yinji.new_ui.question_bank.session

internal object SubmitPolicy {
    fun canSubmit(questionId: String, updatingQuestionId: String?): Boolean {
        return questionId.isNotBlank() && updatingQuestionId == null
    }
}
