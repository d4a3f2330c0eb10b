/*
 * Turns a session paper into a flat list of entries, one per answer, walking parts, then
 * questions, then answers in paper order, so a list position can serve as a navigation cursor.
 * Answers of a multi-answer question become consecutive entries that share one question object and
 * part name. Entries are found by position or by answer id. Each entry also works out display
 * numbering and whether it is complete, checking a drafts map keyed by answer id.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperAnswer
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperQuestion
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSessionPaper

/**
 * 将试卷扁平化为可跳转的 Answer 条目列表。
 * - complex 题：每个子答案独立成 Entry，共享同一 question。
 * - 简单题：一个 Entry 对应一个 Answer。
 */
class AnswerEntryList private constructor(
    val entries: List<Entry>
) {
    /**
     * fromPaper never passes answers, so every built entry covers only its own answer and id
     * lookups match exactly one answer.
     */
    data class Entry(
        /** part 名称 */
        val partName: String,
        /** 所属 question */
        val question: QuestionPaperQuestion,
        /** 这个 entry 对应的 answer */
        val answer: QuestionPaperAnswer,
        /** 这个 entry 覆盖的 answers，默认只包含自身的 answer */
        val answers: List<QuestionPaperAnswer> = listOf(answer)
    ) {
        /** 当前 answer 在 complex 题中的序号。 */
        val answerNumber: Int?
            get() = findAnswerNumber(answer)

        /** answers 非空且每个 answer 都有已作答的草稿时为 true。 */
        fun isFullyAnswered(drafts: Map<String, DraftAnswer>): Boolean =
            answers.isNotEmpty() && answers.all { drafts[it.id].hasContent() }

        /** simple 题返回题号；complex 题返回 null。 */
        fun getDisplayNumber(cursorPosition: Int): Int? {
            // Counts as complex when flagged or when holding more than one answer, so an unflagged
            // two-answer question still gets no display number.
            val isComplex = question.complex || question.answers.size > 1
            if (isComplex) return null
            // A non-positive paper index falls back to the cursor, e.g. index 0 at cursor 4 shows
            // 5, while index 7 shows 7 at any cursor.
            return question.index.takeIf { it > 0 } ?: (cursorPosition + 1)
        }

        fun findAnswerNumber(target: QuestionPaperAnswer): Int? {
            val isComplex = question.complex || question.answers.size > 1
            if (!isComplex) return null
            // Uses the target's own positive index first; otherwise uses its 1-based place in the
            // question, e.g. the third answer with index 0 yields 3, and an answer not in the
            // question yields null.
            val indexFromPaper = target.index
            if (indexFromPaper > 0) {
                return indexFromPaper
            }
            val fallbackIndex = question.answers.indexOfFirst { it.id == target.id }
            return if (fallbackIndex >= 0) fallbackIndex + 1 else null
        }
    }

    fun entryAt(position: Int): Entry? = entries.getOrNull(position)

    /**
     * Returns the first entry covering the id, or null when none does.
     */
    fun indexOfAnswer(answerId: String): Int? {
        val index = entries.indexOfFirst { entry ->
            entry.answers.any { it.id == answerId }
        }
        return if (index >= 0) index else null
    }

    companion object {
        fun fromPaper(paper: QuestionSessionPaper): AnswerEntryList {
            val list = ArrayList<Entry>()
            for (part in paper.parts) {
                for (question in part.questions) {
                    for (answer in question.answers) {
                        list += Entry(
                            partName = part.name,
                            question = question,
                            answer = answer
                        )
                    }
                }
            }
            return AnswerEntryList(list)
        }

        /**
         * Same result as fromPaper.
         */
        fun build(paper: QuestionSessionPaper): AnswerEntryList = fromPaper(paper)
    }
}
