/*
 * Common contract for teacher beans, exposing a nullable id and name.
 */
package com.pellavia.yinji.new_beans

/**
 * 讲师统一接口
 */
interface BaseCourseTeacherEntity {
    val idVar: String?
    val nameVar: String?
}
