/*
 * Converts integer paper progress codes into enum constants, and falls back to UNKNOWN when the
 * code is null or unmatched.
 */
package com.pellavia.yinji.new_ui.question_bank.model

enum class PaperDoingStatus(val rawValue: Int) {
    NEVER(1),
    DOING(2),
    DONE(3),
    UNKNOWN(-1);

    companion object {
        fun fromRaw(rawValue: Int?): PaperDoingStatus {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
        }
    }
}
