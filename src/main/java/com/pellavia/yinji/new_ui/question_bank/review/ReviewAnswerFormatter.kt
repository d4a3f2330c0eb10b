/*
 * Turns one answer entry into display text and per-option highlight states for the review screen.
 * Option-index answers are formatted here as letters, and other answer types defer to
 * ReportAnswerFormatter. optionStates gives one OptionRenderState per displayed option by
 * comparing the user's submission with the reference answer. Text, subjective and unknown types
 * have no options and get an empty list.
 */
package com.pellavia.yinji.new_ui.question_bank.review

import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.report.ReportAnswerFormatter
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.renderer.OptionRenderState

object ReviewAnswerFormatter {
    private const val UNANSWERED_TEXT = "未作答"

    private const val NO_REFERENCE_TEXT = "暂无参考答案"

    /**
     * Indexes 0 to 25 become the letters A to Z. From 26 on, the label falls back to the 1-based
     * number, so 26 gives "27".
     */
    private fun indexLabel(index: Int): String =
        if (index in 0..25) ('A' + index).toString() else (index + 1).toString()

    /**
     * The order of the branches matters. A selected correct option is checked first, and a
     * selection is marked wrong only when the question has some reference answer. Otherwise the
     * selection shows as neutral.
     */
    private fun optionState(
        selected: Boolean,
        correct: Boolean,
        hasReference: Boolean,
    ): OptionRenderState =
        when {
            selected && correct -> OptionRenderState.USER_CORRECT
            selected && hasReference -> OptionRenderState.USER_WRONG
            selected -> OptionRenderState.USER_SELECTED
            correct -> OptionRenderState.CORRECT
            else -> OptionRenderState.DEFAULT
        }

    fun referenceAnswerText(entry: AnswerEntryList.Entry): String =
        when (entry.answer.type) {
            // A missing reference index shows the no-reference text instead of a letter.
            QuestionAnswerType.OPTION -> entry.answer.optionIndex?.let(::indexLabel)
                ?: NO_REFERENCE_TEXT

            else -> ReportAnswerFormatter.referenceAnswer(entry)
        }

    fun userAnswerText(entry: AnswerEntryList.Entry): String =
        when (entry.answer.type) {
            // A missing submitted index counts as unanswered.
            QuestionAnswerType.OPTION -> entry.answer.submittedAnswer?.optionIndex
                ?.let(::indexLabel)
                ?: UNANSWERED_TEXT

            else -> ReportAnswerFormatter.submittedAnswerText(entry)
        }

    fun optionStates(entry: AnswerEntryList.Entry): List<OptionRenderState> {
        return when (entry.answer.type) {
            QuestionAnswerType.SINGLE_CHOICE,
            QuestionAnswerType.MULTIPLE_CHOICE,
            -> {
                val selectedIndexes =
                    entry.answer.submittedAnswer?.choiceIndexes.orEmpty().toSet()
                // Choices whose correct flag is null count as not correct. If no choice is true,
                // wrong picks show as USER_SELECTED rather than USER_WRONG.
                val hasReference = entry.answer.choices.any { it.correct == true }
                entry.answer.choices.mapIndexed { index, choice ->
                    optionState(
                        selected = index in selectedIndexes,
                        correct = choice.correct == true,
                        hasReference = hasReference,
                    )
                }
            }

            QuestionAnswerType.JUDGEMENT -> {
                val submitted = entry.answer.submittedAnswer?.judgement
                val reference = entry.answer.judgement
                // The options run true then false, so index 0 is the true option. Example:
                // submitted false with reference true gives [CORRECT, USER_WRONG].
                listOf(true, false).map { option ->
                    optionState(
                        selected = submitted == option,
                        correct = reference == option,
                        hasReference = reference != null,
                    )
                }
            }

            // Example: 4 options, selected 2 and correct 1 give [DEFAULT, CORRECT, USER_WRONG,
            // DEFAULT].
            QuestionAnswerType.OPTION -> {
                val selected = entry.answer.submittedAnswer?.optionIndex
                val correct = entry.answer.optionIndex
                // The option count comes from question.options, not from
                // answer.choices.
                entry.question.options.indices.map { index ->
                    optionState(
                        selected = selected == index,
                        correct = correct == index,
                        hasReference = correct != null,
                    )
                }
            }

            QuestionAnswerType.TEXT,
            QuestionAnswerType.SUBJECTIVE,
            QuestionAnswerType.UNKNOWN,
            -> emptyList()
        }
    }
}
