/*
 * Flags telling the session which parts to redraw and whether to reset scroll.
 */
package com.pellavia.yinji.new_ui.question_bank.session

internal data class PaperSessionRenderPlan(
    val renderQuestionContent: Boolean,
    val renderAnswer: Boolean,
    val resetQuestionScroll: Boolean,
)
