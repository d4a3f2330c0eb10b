/*
 * Helpers that decide the save status, whether a response is the newest, whether editing is
 * allowed, and which error text to show.
 */
package com.pellavia.yinji.new_ui.question_bank.session

internal object DraftSaveRules {
    fun resolveSaveStatus(
        snapshotDraftRevision: Long,
        currentDraftRevision: Long,
        succeeded: Boolean
    ): SaveStatus {
        // Edits made after the snapshot leave the draft unsaved, so the save result is ignored and
        // the status stays PENDING.
        if (snapshotDraftRevision != currentDraftRevision) return SaveStatus.PENDING
        return if (succeeded) SaveStatus.SAVED else SaveStatus.FAILED
    }

    fun isLatestRequest(requestId: Long, latestRequestId: Long): Boolean {
        return requestId == latestRequestId
    }

    fun isEditable(completed: Boolean, submitting: Boolean): Boolean {
        return !completed && !submitting
    }

    fun resolveErrorMessage(showFeedback: Boolean, errorMessage: String?): String? {
        // With feedback off nothing is shown; a null message falls back to the default text.
        if (!showFeedback) return null
        return errorMessage ?: "保存失败，请稍后重试"
    }
}
