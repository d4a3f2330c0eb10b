/*
 * Holds a nullable list of homework papers, which defaults to null.
 */
package com.pellavia.yinji.new_beans

data class CourseSectionHomework(
    val papers: List<CourseSectionHomeworkPaper>? = null,

)
