/*
 * Sign-up modes, single or joint, coded as the integers 1 and 2.
 */
package com.pellavia.yinji.new_enum

enum class CourseSignUpType(val value: Int) {

    SINGLE_COURSE(1), //单科报名

    JOINT_COURSE(2) //联报报名
}
