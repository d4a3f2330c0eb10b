/*
 * Wraps a list of CourseServiceDisplay; data class equality compares the whole list.
 */
package com.pellavia.yinji.new_beans.knowledge

data class CourseServiceDisplays(
    val displays : List<CourseServiceDisplay>
)
