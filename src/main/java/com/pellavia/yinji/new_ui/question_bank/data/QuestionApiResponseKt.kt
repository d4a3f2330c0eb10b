/*
 * Unwraps reply envelopes and throws ApiException carrying the envelope's code when success is
 * false.
 */
package com.pellavia.yinji.new_ui.question_bank.data

import com.pellavia.yinji.http.ApiException

fun <T> QuestionApiResponse<T>.requireData(): T {
    if (!success) {
        throw ApiException(code, message.orEmpty())
    }
    // A successful reply without data is also an error, with a fixed fallback message when message
    // is null.
    return data ?: throw ApiException(code, message ?: "服务器返回的数据为空")
}

fun QuestionApiResponse<*>.requireSuccess() {
    if (!success) {
        throw ApiException(code, message.orEmpty())
    }
}
