package com.pellavia.yinji.new_ui.question_bank.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionBankDtosTest {

    @Test
    fun wrongBooksNeedIdsAndAPaperNameAndClampNegativeCounts() {
        // w2 has a blank paper name and w3 has no paper, so both are dropped. w1, with a negative
        // count, and w4, with a null count, are kept.
        val books = listOf(
            QuestionWrongBookDto("w1", -3, QuestionWrongBookPaperDto("p1", "Paper 1")),
            QuestionWrongBookDto("w2", 4, QuestionWrongBookPaperDto("p2", " ")),
            QuestionWrongBookDto("w3", 2, null),
            QuestionWrongBookDto("w4", null, QuestionWrongBookPaperDto("p4", "Paper 4")),
        ).toWrongBooks()

        assertEquals(listOf("w1", "w4"), books.map { it.id })
        // books[0] is w1, so -3 is clamped to 0. books[1] is w4, whose null count also becomes 0.
        assertEquals(0, books[0].wrongCount)
        assertEquals(0, books[1].wrongCount)
    }

    @Test
    fun paperRecordsKeepTimesFillDefaultsAndDropRecordsWithoutIds() {
        // r2 has no paperId and is dropped, leaving only r1.
        val records = listOf(
            QuestionPaperRecordDto(id = "r1", paperId = "p1", paperName = "", created = 10L, submittedTime = 20L, status = 2),
            QuestionPaperRecordDto(id = "r2", paperId = null),
        ).toPaperRecords()

        assertEquals(1, records.size)
        val record = records[0]
        // The empty paper name is replaced by this fixed title, while created and submittedTime
        // pass through unchanged.
        assertEquals("未命名试卷", record.paperName)
        assertEquals(10L, record.created)
        assertEquals(20L, record.submittedTime)
        assertEquals(0.0, record.score, 0.0)
        // The numeric status 2 maps to SUBMITTED. Below, status 1 maps to DOING.
        assertEquals(PaperRecordStatus.SUBMITTED, record.status)
    }

    @Test
    fun reportsAndSessionsNeedTheirIdAndAMappablePaper() {
        val paper = QuestionPaperDto(id = "p1", name = "Paper")
        val report = QuestionPaperReportDto(id = "r1", submittedTime = 5L, paper = paper).toDomain()
        assertEquals("r1", report!!.recordId)
        assertEquals(5L, report.submittedTime)
        // A report without a paper cannot be mapped and gives null.
        assertNull(QuestionPaperReportDto(id = "r1", paper = null).toDomain())

        val session = QuestionPaperDoingInfoDto(id = "s1", paperId = "p1", status = 1, paper = paper).toDomain()
        assertEquals("s1", session!!.recordId)
        assertEquals(PaperRecordStatus.DOING, session.status)
        // A session with a null paperId gives null even though its paper is present.
        assertNull(QuestionPaperDoingInfoDto(id = "s1", paperId = null, paper = paper).toDomain())
    }
}
