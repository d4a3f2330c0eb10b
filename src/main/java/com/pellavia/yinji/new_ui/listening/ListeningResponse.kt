/*
 * Generic response wrapper; requireData() returns the payload, or throws IllegalStateException
 * when success is false or data is null.
 */
package com.pellavia.yinji.new_ui.listening

import androidx.annotation.Keep

@Keep
data class ListeningResponse<T>(
    val success: Boolean = false,
    val message: String? = null,
    val data: T? = null,
) {
    fun requireData(): T {
        if (!success) {
            throw IllegalStateException(message ?: "听力内容加载失败")
        }
        return data ?: throw IllegalStateException("听力内容暂不可用")
    }
}
