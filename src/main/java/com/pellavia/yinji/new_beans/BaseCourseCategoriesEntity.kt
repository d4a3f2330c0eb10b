/*
 * Common contract for course-category beans: a nullable id and name.
 */
package com.pellavia.yinji.new_beans

interface BaseCourseCategoriesEntity {
    val idVar: String?
    val nameVar: String?
}
