/*
 * Immutable pair of a required title and optional content text.
 */
package com.pellavia.yinji.new_beans

data class LogoutAgreement(
    val title: String,
    val content: String?
)
