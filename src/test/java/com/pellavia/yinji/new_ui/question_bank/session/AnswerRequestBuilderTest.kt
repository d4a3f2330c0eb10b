/*
 * Checks that AnswerRequestBuilder.buildRequests turns session drafts into answer requests.
 * Entries come from AnswerEntryList.fromPaper, and drafts are matched to answers by answer id.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperAnswer
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperQuestion
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPaper
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnswerRequestBuilderTest {

    @Test
    fun onlyDraftsWithContentAreSubmittedEachInItsOwnField() {
        // Every answer is typed TEXT, so the field each request fills depends on the draft's kind,
        // not on the answer's type.
        val answers = listOf("blank", "judge", "option", "multi", "empty", "text").map {
            QuestionPaperAnswer(it, QuestionAnswerType.TEXT)
        }
        val paper = QuestionSessionPaper(
            id = "p", name = "Paper",
            parts = listOf(QuestionSessionPart(name = "Part", index = 0,
                questions = listOf(QuestionPaperQuestion(id = "q", answers = answers))))
        )
        // The whitespace-only text and the empty multiple-choice set count as no content and
        // produce no request.
        val drafts = mapOf(
            "blank" to DraftAnswer.Text("   "),
            "judge" to DraftAnswer.Judgement(false),
            "option" to DraftAnswer.Option(0),
            "multi" to DraftAnswer.MultipleChoice(setOf(2)),
            "empty" to DraftAnswer.MultipleChoice(emptySet()),
            "text" to DraftAnswer.Text(" Paris "),
        )

        val requests = AnswerRequestBuilder.buildRequests(AnswerEntryList.fromPaper(paper).entries, drafts)

        // Requests follow the entries' order. A false judgement and option index 0 still count as
        // content.
        assertEquals(listOf("judge", "option", "multi", "text"), requests.map { it.id })
        assertEquals(setOf("q"), requests.map { it.questionId }.toSet())
        assertEquals(false, requests[0].judgement)
        assertEquals(0, requests[1].optionIndex)
        assertEquals(listOf(2), requests[2].choiceIndexes)
        // Text is trimmed before it is sent: " Paris " becomes "Paris".
        assertEquals("Paris", requests[3].text)
    }
}
