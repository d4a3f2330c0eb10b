/*
 * Checks how ReviewAnswerFormatter.optionStates marks each choice of a multiple-choice answer,
 * comparing the user's submitted indexes with the choices flagged correct.
 */
package com.pellavia.yinji.new_ui.question_bank.review

import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperAnswer
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperChoice
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperQuestion
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubmittedAnswer
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.renderer.OptionRenderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewAnswerFormatterTest {

    /**
     * Builds a one-answer question under part "Part" whose multiple-choice answer carries the
     * given choices and the submitted choice indexes.
     */
    private fun entry(choices: List<QuestionPaperChoice>, chosen: List<Int>): AnswerEntryList.Entry {
        val answer = QuestionPaperAnswer(
            "a", QuestionAnswerType.MULTIPLE_CHOICE, choices = choices,
            submittedAnswer = QuestionSubmittedAnswer(choiceIndexes = chosen)
        )
        return AnswerEntryList.Entry("Part", QuestionPaperQuestion(id = "q", answers = listOf(answer)), answer)
    }

    @Test
    fun choicesAreMarkedAgainstTheReference() {
        // A and C are correct and the user chose 0 and 1. So A is USER_CORRECT, B is USER_WRONG,
        // and the unchosen but correct C is CORRECT.
        val choices = listOf(QuestionPaperChoice("A", true), QuestionPaperChoice("B", false), QuestionPaperChoice("C", true))
        assertEquals(
            listOf(OptionRenderState.USER_CORRECT, OptionRenderState.USER_WRONG, OptionRenderState.CORRECT),
            ReviewAnswerFormatter.optionStates(entry(choices, listOf(0, 1)))
        )
        // Without any choice marked correct, a selection cannot be shown as wrong.
        val noReference = listOf(QuestionPaperChoice("A"), QuestionPaperChoice("B"))
        // With no reference, the unchosen A stays DEFAULT and the chosen B is only USER_SELECTED.
        assertEquals(
            listOf(OptionRenderState.DEFAULT, OptionRenderState.USER_SELECTED),
            ReviewAnswerFormatter.optionStates(entry(noReference, listOf(1)))
        )
    }
}
