/*
 * Maps integer item codes to kinds; null or unmatched codes give UNKNOWN.
 */
package com.pellavia.yinji.new_ui.question_bank.model

enum class QuestionSubjectItemType(
    val rawValue: Int,
) {
    PAPER(1),
    RESOURCE(2),
    UNKNOWN(-1);

    companion object {
        fun fromRaw(rawValue: Int?): QuestionSubjectItemType {
            // Example: 2 gives RESOURCE, while 5 or null gives UNKNOWN.
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
        }
    }
}
