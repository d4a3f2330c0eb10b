/*
 * Converts integer answer-result codes into enum constants; fromRaw returns UNKNOWN for null or
 * any unmatched code, so it never returns null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

enum class PaperAnswerRecordStatus(val rawValue: Int) {
    CORRECT(1),
    WRONG(2),
    SUBJECTIVE(3),
    SKIP(4),
    UNKNOWN(-1);

    companion object {
        fun fromRaw(rawValue: Int?): PaperAnswerRecordStatus {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
        }
    }
}
