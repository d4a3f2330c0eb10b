/*
 * Immutable course record; every field is nullable except the selling price.
 */
package com.pellavia.yinji.new_beans.mine

data class CourseEntity(
    val id: String?,

    val imageUrl: String?,

    val name: String?,

    val sellingPrice: Double
)
