/*
 * Checks PaperSessionUiState over an AnswerEntryList built from a one-part paper: how entries are
 * laid out, which drafts count as answered, and how a local mark override decides whether the
 * current question shows as marked.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperAnswer
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperQuestion
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPaper
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaperSessionUiStateTest {

    /**
     * q1 is marked and has two answers, q2 has no answers, and q3 has one. So the list gets three
     * entries from two questions.
     */
    private val paper = QuestionSessionPaper(
        id = "p", name = "Paper",
        parts = listOf(
            QuestionSessionPart(
                name = "Listening", index = 0,
                questions = listOf(
                    QuestionPaperQuestion(id = "q1", marked = true, answers = listOf(
                        QuestionPaperAnswer("a1", QuestionAnswerType.SINGLE_CHOICE),
                        QuestionPaperAnswer("a2", QuestionAnswerType.TEXT),
                    )),
                    QuestionPaperQuestion(id = "q2"),
                    QuestionPaperQuestion(id = "q3", answers = listOf(QuestionPaperAnswer("a3", QuestionAnswerType.TEXT))),
                )
            )
        )
    )

    @Test
    fun entriesFollowAnswersAndOnlyDraftsWithContentCountAsAnswered() {
        val cursor = AnswerEntryList.fromPaper(paper)
        // Entries follow answers, not questions: q2 adds none, and a3 lands at index 2.
        assertEquals(listOf("a1", "a2", "a3"), cursor.entries.map { it.answer.id })
        assertEquals(2, cursor.indexOfAnswer("a3"))

        val state = PaperSessionUiState(
            cursor = cursor,
            drafts = mapOf(
                "a1" to DraftAnswer.SingleChoice(1),
                "a2" to DraftAnswer.Text("  "),
                "a3" to DraftAnswer.Text("done"),
            )
        )
        // a1's choice and a3's "done" count as answered. a2's whitespace does not, which gives 2.
        assertEquals(2, state.countAnsweredAnswers())
        // Entries 0 and 1 both belong to q1 yet differ, so each entry is judged on its own
        // answer's draft.
        assertTrue(cursor.entries[0].isFullyAnswered(state.drafts))
        assertFalse(cursor.entries[1].isFullyAnswered(state.drafts))
    }

    @Test
    fun aLocalMarkOverrideWinsOverTheQuestionsFlag() {
        val cursor = AnswerEntryList.fromPaper(paper)
        // Position 0 is a1 in q1, which the paper marks.
        assertTrue(PaperSessionUiState(cursor = cursor).isCurrentMarked)
        // An override of false for q1 hides the question's own mark.
        assertFalse(PaperSessionUiState(cursor = cursor, markOverrides = mapOf("q1" to false)).isCurrentMarked)
        // Position 2 is a3 in q3, which is not marked.
        assertFalse(PaperSessionUiState(cursor = cursor, currentPosition = 2).isCurrentMarked)
    }
}
