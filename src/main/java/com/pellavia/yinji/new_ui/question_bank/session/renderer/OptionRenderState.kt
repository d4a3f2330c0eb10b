/*
 * Enumerates the render states an option can take.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

enum class OptionRenderState {
    DEFAULT,
    USER_SELECTED,
    USER_WRONG,
    CORRECT,
    USER_CORRECT
}
