/*
 * Holds the editable state of one answer, with one subclass per answer kind; a null or empty value
 * means nothing has been entered yet. fromSubmitted rebuilds that state from a previously
 * submitted answer. It picks the subclass from the paper answer's declared type, not from which
 * submitted fields are filled.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperAnswer
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubmittedAnswer

sealed class DraftAnswer {
    data class Text(val value: String) : DraftAnswer()
    data class SingleChoice(val index: Int?) : DraftAnswer()
    data class MultipleChoice(val indexes: Set<Int>) : DraftAnswer()
    data class Judgement(val value: Boolean?) : DraftAnswer()

    // subjective / option 分别以 QuestionSubmittedAnswerRequest.text / optionIndex 提交。
    data class Subjective(val value: String) : DraftAnswer()
    data class Option(val index: Int?) : DraftAnswer()

    companion object {
        /**
         * 把已提交的答案转换成草稿状态；
         * submitted 为空或答案类型未知时返回 null。
         */
        fun fromSubmitted(answer: QuestionPaperAnswer, submitted: QuestionSubmittedAnswer?): DraftAnswer? {
            if (submitted == null) return null
            return when (answer.type) {
                QuestionAnswerType.TEXT -> Text(submitted.text.orEmpty())
                // Keeps only the first submitted index; an empty list gives SingleChoice(null).
                QuestionAnswerType.SINGLE_CHOICE -> SingleChoice(submitted.choiceIndexes.firstOrNull())
                // Repeated indexes collapse into one entry in the set.
                QuestionAnswerType.MULTIPLE_CHOICE -> MultipleChoice(submitted.choiceIndexes.toSet())
                QuestionAnswerType.JUDGEMENT -> Judgement(submitted.judgement)
                QuestionAnswerType.SUBJECTIVE -> Subjective(submitted.text.orEmpty())
                QuestionAnswerType.OPTION -> Option(submitted.optionIndex)
                // Returning null leaves the answer with no draft, so buildRequests submits nothing
                // for it.
                QuestionAnswerType.UNKNOWN -> null
            }
        }
    }
}
