/*
 * Integer codes, starting at 1, for an ordinary homework's commit state.
 */
package com.pellavia.yinji.new_enum

enum class CommitTaskType(val value: Int) {
    COMMON_TASK_NO_ANSWER(1), //普通作业，未提交，没有老师点评
    COMMON_TASK_WAIT_CORRECT(2), //普通作业，已提交，等老师点评
}
