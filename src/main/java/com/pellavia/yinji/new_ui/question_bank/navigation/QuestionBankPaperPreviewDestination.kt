/*
 * Wraps a paper id and name for the preview screen, rejecting blank ids while tolerating a missing
 * name.
 */
package com.pellavia.yinji.new_ui.question_bank.navigation

data class QuestionBankPaperPreviewDestination(
    val paperId: String,
    val paperName: String
) {
    companion object {
        fun create(paperId: String?, paperName: String?): QuestionBankPaperPreviewDestination? {
            // A null, empty or whitespace-only id returns null; " p1 " becomes "p1".
            val safePaperId = paperId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            return QuestionBankPaperPreviewDestination(
                paperId = safePaperId,
                paperName = paperName.orEmpty()
            )
        }
    }
}
