/*
 * Maps each paper record status to a HistoryDestination: in-progress papers go to the session,
 * submitted or marked ones go to the report, and unknown ones are unsupported.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import com.pellavia.yinji.new_ui.question_bank.model.PaperRecordStatus

internal object PaperStatusMapper {
    fun toTarget(status: PaperRecordStatus): HistoryDestination =
        when (status) {
            PaperRecordStatus.DOING -> HistoryDestination.SESSION
            PaperRecordStatus.SUBMITTED,
            PaperRecordStatus.MARKED,
            -> HistoryDestination.REPORT
            PaperRecordStatus.UNKNOWN -> HistoryDestination.UNSUPPORTED
        }
}
