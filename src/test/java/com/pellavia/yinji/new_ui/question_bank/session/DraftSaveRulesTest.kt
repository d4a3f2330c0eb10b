/*
 * Checks DraftSaveRules.resolveSaveStatus, which decides a draft's save status from two counters
 * and whether the save succeeded.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DraftSaveRulesTest {

    @Test
    fun aDraftEditedDuringTheSaveStaysPending() {
        // When the two counters differ, even a successful save leaves the draft PENDING. When they
        // match, success gives SAVED and failure gives FAILED.
        assertEquals(SaveStatus.PENDING, DraftSaveRules.resolveSaveStatus(3, 4, succeeded = true))
        assertEquals(SaveStatus.SAVED, DraftSaveRules.resolveSaveStatus(4, 4, succeeded = true))
        assertEquals(SaveStatus.FAILED, DraftSaveRules.resolveSaveStatus(4, 4, succeeded = false))
    }
}
