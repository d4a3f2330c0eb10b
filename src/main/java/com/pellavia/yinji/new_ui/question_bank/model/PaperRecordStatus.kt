/*
 * Converts integer paper record codes into doing, submitted or marked constants; fromRaw yields
 * UNKNOWN for null or unmatched codes.
 */
package com.pellavia.yinji.new_ui.question_bank.model

enum class PaperRecordStatus(val rawValue: Int) {
    DOING(1),
    SUBMITTED(2),
    MARKED(3),
    UNKNOWN(-1);

    companion object {
        fun fromRaw(rawValue: Int?): PaperRecordStatus {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
        }
    }
}
