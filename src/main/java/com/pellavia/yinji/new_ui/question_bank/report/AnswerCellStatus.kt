/*
 * The four states an answer-card cell is drawn in, each styled by AnswerCardAdapter.
 */
package com.pellavia.yinji.new_ui.question_bank.report

enum class AnswerCellStatus {
    CORRECT,
    WRONG,
    PENDING,
    UNANSWERED
}
