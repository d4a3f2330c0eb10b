/*
 * Reduces an entry's submitted-answer record status to the four states the answer card draws.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import com.pellavia.yinji.new_ui.question_bank.model.PaperAnswerRecordStatus
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList

object AnswerStatusMapper {

    fun resolveStatus(entry: AnswerEntryList.Entry): AnswerCellStatus {
        // A missing submitted answer is treated like SKIP and UNKNOWN and shows as UNANSWERED,
        // while SUBJECTIVE shows as PENDING.
        return when (entry.answer.submittedAnswer?.status) {
            PaperAnswerRecordStatus.CORRECT -> AnswerCellStatus.CORRECT
            PaperAnswerRecordStatus.WRONG -> AnswerCellStatus.WRONG
            PaperAnswerRecordStatus.SUBJECTIVE -> AnswerCellStatus.PENDING
            PaperAnswerRecordStatus.SKIP,
            PaperAnswerRecordStatus.UNKNOWN,
            null -> AnswerCellStatus.UNANSWERED
        }
    }

}
