/*
 * Converts in-progress drafts into submission requests. For each entry it visits the answers that
 * entry covers, looks up the draft by answer id, and emits at most one request per answer, keeping
 * entry order and then answer order. It skips answers with no draft or with empty draft content.
 * Each request carries the answer id and the owning entry's question id. Only the field that
 * matches the draft kind is set, and the rest stay null.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperAnswer
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubmittedAnswerRequest

object AnswerRequestBuilder {

    /**
     * 只把草稿中"有实质内容"的答案转成提交请求：
     * - SINGLE_CHOICE：选了才提
     * - MULTIPLE_CHOICE：indexes 非空才提
     * - TEXT：文本 trim 后非空才提
     * - JUDGEMENT：选了才提
     * - SUBJECTIVE：文本 trim 后非空才提
     * - OPTION：选了才提
     */
    fun buildRequests(
        entries: List<AnswerEntryList.Entry>,
        drafts: Map<String, DraftAnswer>
    ): List<QuestionSubmittedAnswerRequest> {
        // A complex question yields one request per sub-answer that has content, because each
        // sub-answer is its own entry.
        return entries.flatMap { entry ->
            entry.answers.mapNotNull { answer ->
                val draft = drafts[answer.id] ?: return@mapNotNull null
                // The when covers every DraftAnswer subclass, so adding a subclass requires a new
                // branch here.
                when (draft) {
                    is DraftAnswer.SingleChoice -> draft.index?.let {
                        buildRequest(
                            questionId = entry.question.id,
                            answerId = answer.id,
                            choiceIndexes = listOf(it)
                        )
                    }
                    is DraftAnswer.MultipleChoice -> draft.indexes
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            // All selected indexes go into one request rather than one request per
                            // index.
                            buildRequest(
                                questionId = entry.question.id,
                                answerId = answer.id,
                                choiceIndexes = it.toList()
                            )
                        }
                    is DraftAnswer.Text -> draft.value.trim().takeIf { it.isNotEmpty() }?.let { text ->
                        buildRequest(
                            questionId = entry.question.id,
                            answerId = answer.id,
                            text = text
                        )
                    }
                    is DraftAnswer.Judgement -> draft.value?.let {
                        // False is a real answer and is submitted; only null is skipped.
                        buildRequest(
                            questionId = entry.question.id,
                            answerId = answer.id,
                            judgement = it
                        )
                    }
                    is DraftAnswer.Subjective -> draft.value.trim().takeIf { it.isNotEmpty() }?.let { text ->
                        buildRequest(
                            questionId = entry.question.id,
                            answerId = answer.id,
                            text = text
                        )
                    }
                    is DraftAnswer.Option -> draft.index?.let {
                        // Option drafts use optionIndex rather than choiceIndexes.
                        buildRequest(
                            questionId = entry.question.id,
                            answerId = answer.id,
                            optionIndex = it
                        )
                    }
                }
            }
        }
    }

    /**
     * Every field the caller does not pass stays null in the request.
     */
    private fun buildRequest(
        questionId: String,
        answerId: String,
        choiceIndexes: List<Int>? = null,
        text: String? = null,
        judgement: Boolean? = null,
        optionIndex: Int? = null
    ): QuestionSubmittedAnswerRequest {
        return QuestionSubmittedAnswerRequest(
            id = answerId,
            questionId = questionId,
            choiceIndexes = choiceIndexes,
            text = text,
            judgement = judgement,
            optionIndex = optionIndex
        )
    }
}
