/*
 * Checks which screen a history record opens for each PaperRecordStatus value. In-progress records
 * reopen the session; submitted and marked ones open the report; unknown ones map to UNSUPPORTED.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import com.pellavia.yinji.new_ui.question_bank.model.PaperRecordStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaperStatusMapperTest {

    @Test
    fun recordsInProgressReopenTheSessionAndFinishedOnesTheReport() {
        assertEquals(HistoryDestination.SESSION, PaperStatusMapper.toTarget(PaperRecordStatus.DOING))
        assertEquals(HistoryDestination.REPORT, PaperStatusMapper.toTarget(PaperRecordStatus.SUBMITTED))
        // A marked record counts as finished and goes to the report like a submitted one.
        assertEquals(HistoryDestination.REPORT, PaperStatusMapper.toTarget(PaperRecordStatus.MARKED))
        assertEquals(HistoryDestination.UNSUPPORTED, PaperStatusMapper.toTarget(PaperRecordStatus.UNKNOWN))
    }
}
