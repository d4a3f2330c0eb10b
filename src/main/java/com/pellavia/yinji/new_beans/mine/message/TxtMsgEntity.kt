/*
 * Immutable message record whose fields are all nullable strings, including created and type.
 */
package com.pellavia.yinji.new_beans.mine.message

data class TxtMsgEntity (
    val created: String?,
    val describe: String?,
    val id: String?,
    val title: String?,
    val type: String?
)
