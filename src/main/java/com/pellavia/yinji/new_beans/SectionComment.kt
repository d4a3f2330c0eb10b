/*
 * Immutable record of one section comment with an integer score and nullable text.
 */
package com.pellavia.yinji.new_beans

data class SectionComment(
    val id: String?,
    val score: Int,
    val content: String?
)
