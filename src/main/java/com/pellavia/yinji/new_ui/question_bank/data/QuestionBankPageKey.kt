/*
 * Paging key holding the page number and the timestamp and total carried over from an earlier
 * reply. Private fields are exposed through read-only getters.
 */
package com.pellavia.yinji.new_ui.question_bank.data

data class QuestionBankPageKey(
    private val page: Int,
    private val timestamp: Long?,
    private val total: Long?,
) {
    val pageIndex: Int
        get() = page

    val timestampValue: Long?
        get() = timestamp

    val totalValue: Long?
        get() = total
}
