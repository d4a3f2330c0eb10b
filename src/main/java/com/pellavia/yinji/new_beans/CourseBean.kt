/*
 * Pairs a course id with its name; either may be null.
 */
package com.pellavia.yinji.new_beans

data class CourseBean(
    val id: String?,
    val name: String?,
)
