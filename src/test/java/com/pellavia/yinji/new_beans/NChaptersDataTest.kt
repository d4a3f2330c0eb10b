/*
 * Tests NChaptersData.addSub, which marks a chapter's sections and returns a position, and the row
 * type NSectionsData reports. The section helper builds a section with everything fixed except id,
 * type and state. addSub is checked on a match, on no match, on an already reviewed chapter and on
 * a null list.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.new_enum.LiveState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NChaptersDataTest {

    /**
     * Only id, type and live state vary; every other field is a fixed default.
     */
    private fun section(id: String, type: String = "RECORD", state: Int = 0) = NSectionsData(
        id, "section $id", false, type, null, null, 0L, 0L, state, 0, null, null, 0, null, false,
        wrapperFileName = null, wrapperVideoId = null, review = false, displayRecord = false,
        currentState = 0, last = false, course = null, groupType = 0, hasUpdate = null, hasDocument = null
    )

    @Test
    fun addSubMarksTheReviewedAndLastSectionAndReturnsTheReviewedPosition() {
        val sections = mutableListOf(section("a"), section("b"), section("c"))
        val chapter = NChaptersData("Chapter 1", sections, false, "ch1")

        // The match is "b" at index 1 of three, and addSub reports 2 for it.
        assertEquals(2, chapter.addSub("b"))

        assertTrue(sections[1].review)
        assertFalse(sections[0].review)
        assertTrue(sections[2].last)
        assertFalse(sections[1].last)
        // Sections take the chapter title as their tag.
        assertEquals("Chapter 1", sections[0].tag)
        assertEquals(3, chapter.subItems.size)
        assertTrue(chapter.chapterReview)
    }

    @Test
    fun addSubReturnsOneWhenNothingMatchesOrTheChapterWasAlreadyReviewed() {
        assertEquals(1, NChaptersData("c", mutableListOf(section("a")), false, "1").addSub("x"))
        val reviewed = NChaptersData("c", mutableListOf(section("a"), section("b")), true, "2")
        assertEquals(1, reviewed.addSub("b"))
        // A null section list also gives 1.
        assertEquals(1, NChaptersData("c", null, false, "3").addSub("a"))
    }

    @Test
    fun sectionRowTypeFollowsItsKindAndLiveState() {
        assertEquals(2, section("a").itemType)
        assertEquals(3, section("a", "LIVE", LiveState.LIVEING.state).itemType)
        // Each kind and live state has its own row type: record 2, live 3, replay 6, no live
        // 10000, notification 9.
        assertEquals(6, section("a", "LIVE", LiveState.REPLAY.state).itemType)
        assertEquals(10000, section("a", "LIVE", LiveState.NOLIVE.state).itemType)
        assertEquals(9, section("a", "NOTIFICATION").itemType)
    }
}
