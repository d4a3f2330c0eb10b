/*
 * Names one homework paper and its id; both default to null.
 */
package com.pellavia.yinji.new_beans

data class CourseSectionHomeworkPaper (
    val name: String? = null,
    val paperId: String? = null,
)
