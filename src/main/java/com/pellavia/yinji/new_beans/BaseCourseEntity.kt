/*
 * Common course contract; implementers return teacher and category lists whose element type each
 * caller picks through the generic parameter.
 */
package com.pellavia.yinji.new_beans

/**
 * 课程统一接口
 */
interface BaseCourseEntity {
    val idVar: String?
    val nameVar: String?

    fun <T: BaseCourseTeacherEntity> getTeachersVar():List<T>?
    fun <T: BaseCourseCategoriesEntity> getCategoriesVar():List<T>?
    val isShowFreeStyleVar: Boolean

    val activityStatusesVar: List<String>?
}
