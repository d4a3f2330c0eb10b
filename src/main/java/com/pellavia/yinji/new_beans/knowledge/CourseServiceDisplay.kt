/*
 * Immutable value for one displayed course service: type code, title and image link.
 */
package com.pellavia.yinji.new_beans.knowledge

data class CourseServiceDisplay(
    val type: Int,
    val title: String,
    val imageUrl: String
)
