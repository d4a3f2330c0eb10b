/*
 * Generic reply envelope from the question API. Every field has a default, so a missing field
 * reads as false, 0 or null.
 */
package com.pellavia.yinji.new_ui.question_bank.data

data class QuestionApiResponse<T>(
    val success: Boolean = false,
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
)
