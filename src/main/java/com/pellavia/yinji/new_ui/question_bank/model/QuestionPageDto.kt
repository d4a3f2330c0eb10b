/*
 * Generic page wrapper for items of type T, where every field, including the list itself, is
 * nullable and defaults to null.
 */
package com.pellavia.yinji.new_ui.question_bank.model

data class QuestionPageDto<T>(
    val length: Int? = null,
    val page: Int? = null,
    val total: Long? = null,
    val timestamp: Long? = null,
    val list: List<T>? = null,
    val end: Boolean? = null
)
