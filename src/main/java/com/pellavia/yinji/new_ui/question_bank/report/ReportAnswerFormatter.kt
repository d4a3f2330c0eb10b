/*
 * Turns one answer entry into the texts the report shows: the reference answer, the user's
 * submitted answer and a status label. Both answer methods switch on the entry's answer type. They
 * share helpers that render choice indexes as letters and judgements as words. A missing reference
 * falls back to NO_REFERENCE_TEXT, while a missing submission falls back to UNANSWERED_TEXT.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import com.pellavia.yinji.new_ui.question_bank.model.PaperAnswerRecordStatus
import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList

/**
 * 报告页答案文本格式化工具。
 */
object ReportAnswerFormatter {

    private const val SEPARATOR = "、"
    private const val UNANSWERED_TEXT = "未作答"
    private const val NO_REFERENCE_TEXT = "暂无参考答案"

    /**
     * 返回当前答题类型在报告页应展示的参考答案文本。
     */
    fun referenceAnswer(entry: AnswerEntryList.Entry): String = when (entry.answer.type) {
        // Keeps the index of each choice whose correct flag is exactly true; a null flag counts as
        // not correct. For example, flags [false, true, true] give [1, 2], which renders as "B、C".
        QuestionAnswerType.SINGLE_CHOICE,
        QuestionAnswerType.MULTIPLE_CHOICE -> entry.answer.choices
            .mapIndexedNotNull { index, choice -> index.takeIf { choice.correct == true } }
            .let { joinChoiceLabels(it, NO_REFERENCE_TEXT) }
        // Blank entries are dropped, so an empty or all-blank list gives the placeholder.
        QuestionAnswerType.TEXT -> entry.answer.texts
            .filter { it.isNotBlank() }
            .joinToString(SEPARATOR)
            .ifBlank { NO_REFERENCE_TEXT }
        // Null and blank subjective text both end as the placeholder.
        QuestionAnswerType.SUBJECTIVE -> entry.answer.subjectiveText
            ?.takeIf { it.isNotBlank() }
            .orEmpty()
            .ifBlank { NO_REFERENCE_TEXT }
        QuestionAnswerType.JUDGEMENT -> judgementText(entry.answer.judgement, NO_REFERENCE_TEXT)
        QuestionAnswerType.OPTION -> {
            val optionIndex = entry.answer.optionIndex
            val optionText = if (optionIndex == null) {
                null
            } else {
                // getOrNull turns a negative or too-large index into null, and so into the
                // placeholder, instead of throwing.
                entry.question.options.getOrNull(optionIndex)?.content
            }
            optionText ?: NO_REFERENCE_TEXT
        }
        QuestionAnswerType.UNKNOWN -> NO_REFERENCE_TEXT
    }

    /**
     * 将选项索引映射为 A/B/C 标签。
     */
    private fun joinChoiceLabels(indexes: List<Int>, emptyText: String = UNANSWERED_TEXT): String {
        // Sorting makes the text independent of selection order. Indexes 0 to 25 become A to Z,
        // and any other index prints as index + 1, so 26 gives "27" and -1 gives "0". An empty
        // list yields emptyText.
        return indexes.sorted().joinToString(SEPARATOR) { index ->
            if (index in 0..25) ('A' + index).toString() else (index + 1).toString()
        }.ifBlank { emptyText }
    }

    /**
     * 将判断题结果映射为说明性文字。
     */
    private fun judgementText(value: Boolean?, emptyText: String = UNANSWERED_TEXT): String = when (value) {
        true -> "正确"
        false -> "错误"
        null -> emptyText
    }

    /**
     * 判断当前答题类型是否属于选项题。
     */
    fun isOptionType(type: QuestionAnswerType): Boolean = type == QuestionAnswerType.OPTION

    /**
     * 返回当前题提交结果的用户侧文字。
     */
    fun answerStatusLabel(entry: AnswerEntryList.Entry): String {
        // A null submission and any status other than these three both map to UNANSWERED_TEXT.
        return when (entry.answer.submittedAnswer?.status) {
            PaperAnswerRecordStatus.CORRECT -> "正确"
            PaperAnswerRecordStatus.WRONG -> "错误"
            PaperAnswerRecordStatus.SUBJECTIVE -> "主观题"
            else -> UNANSWERED_TEXT
        }
    }

    /**
     * 返回指定答题项在报告页应展示的用户作答文本。
     */
    fun submittedAnswerText(entry: AnswerEntryList.Entry): String {
        // Without a submission, every answer type returns UNANSWERED_TEXT.
        val submitted = entry.answer.submittedAnswer ?: return UNANSWERED_TEXT
        return when (entry.answer.type) {
            QuestionAnswerType.SINGLE_CHOICE,
            QuestionAnswerType.MULTIPLE_CHOICE -> joinChoiceLabels(submitted.choiceIndexes)
            QuestionAnswerType.TEXT,
            QuestionAnswerType.SUBJECTIVE -> submitted.text?.takeIf { it.isNotBlank() } ?: UNANSWERED_TEXT
            QuestionAnswerType.JUDGEMENT -> judgementText(submitted.judgement, UNANSWERED_TEXT)
            // A null index or an index outside the question's options falls through to
            // UNANSWERED_TEXT.
            QuestionAnswerType.OPTION -> submitted.optionIndex
                ?.let { entry.question.options.getOrNull(it)?.content }
                ?: UNANSWERED_TEXT
            QuestionAnswerType.UNKNOWN -> UNANSWERED_TEXT
        }
    }
}
