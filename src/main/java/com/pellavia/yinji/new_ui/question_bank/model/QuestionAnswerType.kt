/*
 * Converts integer question answer-type codes into enum constants.
 */
package com.pellavia.yinji.new_ui.question_bank.model

enum class QuestionAnswerType(val rawValue: Int) {
    SINGLE_CHOICE(1),
    MULTIPLE_CHOICE(2),
    TEXT(3),
    JUDGEMENT(4),
    SUBJECTIVE(5),
    OPTION(6),
    UNKNOWN(-1);

    companion object {
        fun fromRaw(rawValue: Int?): QuestionAnswerType =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
