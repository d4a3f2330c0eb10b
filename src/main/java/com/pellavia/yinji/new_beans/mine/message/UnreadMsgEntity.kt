/*
 * Wraps one non-nullable unread message count as an immutable value.
 */
package com.pellavia.yinji.new_beans.mine.message

data class UnreadMsgEntity(
    val number: Int
)
