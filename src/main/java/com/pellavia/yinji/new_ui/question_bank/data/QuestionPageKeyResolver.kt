/*
 * Works out the key for the page after the current one. It returns null when the reply's end flag
 * is true and otherwise moves to the next page number.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPageDto

object QuestionPageKeyResolver {
    fun resolveNextKey(
        currentKey: QuestionBankPageKey,
        page: QuestionPageDto<*>,
    ): QuestionBankPageKey? {
        // A null end flag counts as not finished.
        val isEnd = page.end == true
        if (isEnd) {
            return null
        }

        // The timestamp and total already held in the key win over the reply's values. Example:
        // key (1, null, null) and a reply with total 120 give (2, reply timestamp, 120); later
        // replies don't change these two values.
        return QuestionBankPageKey(
            page = currentKey.pageIndex + 1,
            timestamp = currentKey.timestampValue ?: page.timestamp,
            total = currentKey.totalValue ?: page.total,
        )
    }
}
