/*
 * Compares two snapshots to decide what to redraw; a question change also forces an answer redraw
 * and a scroll reset.
 */
package com.pellavia.yinji.new_ui.question_bank.session

internal object PaperSessionRenderPlanner {
    fun createRenderPlan(
        previous: PaperSessionRenderSnapshot?,
        current: PaperSessionRenderSnapshot,
    ): PaperSessionRenderPlan {
        // With no previous snapshot, the safe call yields null, so a change is reported whenever
        // the current value is not null.
        val questionChanged = previous?.questionContent != current.questionContent
        val answerChanged = previous?.answerId != current.answerId
        return PaperSessionRenderPlan(
            renderQuestionContent = questionChanged,
            renderAnswer = questionChanged || answerChanged,
            resetQuestionScroll = questionChanged,
        )
    }
}
