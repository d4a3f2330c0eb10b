package com.pellavia.yinji.new_ui.question_bank.review

import android.content.Context
import android.view.ViewGroup
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlRenderer
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionOptionView

/**
 * Lays out an answered question's options read-only, one row per state from
 * ReviewAnswerFormatter.optionStates; free-text answers leave the container empty.
 */
object ReviewOptionsRenderer {
    fun renderOptions(context: Context, container: ViewGroup, entry: AnswerEntryList.Entry) {
        QuestionHtmlRenderer.recycleChildren(container)
        container.removeAllViews()
        val judgement = entry.answer.type == QuestionAnswerType.JUDGEMENT
        // Same row texts as the answering screen: judgement rows true then false, option rows from
        // the question, choice rows from the answer.
        val labels = when (entry.answer.type) {
            QuestionAnswerType.JUDGEMENT -> listOf("正确", "错误")
            QuestionAnswerType.OPTION -> entry.question.options.map { it.content }
            else -> entry.answer.choices.map { it.content }
        }
        ReviewAnswerFormatter.optionStates(entry).forEachIndexed { index, state ->
            val option = QuestionOptionView(context)
            QuestionHtmlRenderer.renderHtml(option.content, labels.getOrNull(index))
            option.content.text = QuestionHtmlRenderer.trimLineBreaks(option.content.text)
            if (judgement) {
                option.showIcon(if (index == 0) R.drawable.ic_question_bank_check else R.drawable.ic_question_bank_cross)
            } else {
                option.showIndexLabel(index)
            }
            option.applyState(state)
            container.addView(option, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
