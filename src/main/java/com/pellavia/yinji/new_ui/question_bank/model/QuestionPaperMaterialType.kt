/*
 * Kinds of paper material; fromRaw maps a raw string to one of them.
 */
package com.pellavia.yinji.new_ui.question_bank.model

/**
 * 资料类型。
 */
enum class QuestionPaperMaterialType {
    DOCUMENT,
    MUSIC,
    LINK,
    UNKNOWN,
    ;

    companion object {
        fun fromRaw(value: String?): QuestionPaperMaterialType {
            // The input is uppercased before it is compared with the names, so "link" gives LINK;
            // null or an unmatched value gives UNKNOWN.
            return values().firstOrNull { it.name == value?.uppercase() } ?: UNKNOWN
        }
    }
}
