/*
 * Checks two lookups: QuestionType by numeric code, and HostTabIndexPolicy.normalize for tab
 * indexes.
 */
package com.pellavia.yinji.new_enum

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnumLookupTest {

    @Test
    fun questionTypeIsFoundByCodeAndUnknownCodesMeanNone() {
        assertEquals(QuestionType.QuestionTypeCloze, QuestionType.getByType(11))
        assertEquals(QuestionType.QuestionListenGapFilling, QuestionType.getByType(16))
        // Code 17, past the known ones, maps to QuestionTypeNone.
        assertEquals(QuestionType.QuestionTypeNone, QuestionType.getByType(17))
    }

    @Test
    fun hostTabIndexOutsideTheTabsFallsBackToHome() {
        assertEquals(HostTab.MINE.index, HostTabIndexPolicy.normalize(4))
        // Index 4 stays MINE's, while 5 and −1 fall back to the home tab.
        assertEquals(HostTab.HOME_PAGE.index, HostTabIndexPolicy.normalize(5))
        assertEquals(HostTab.HOME_PAGE.index, HostTabIndexPolicy.normalize(-1))
    }
}
